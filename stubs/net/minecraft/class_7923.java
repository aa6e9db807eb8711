// Stand-in for Minecraft's registries (class_7923), with a few vanilla creative tabs.
package net.minecraft;

import java.util.List;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2400> field_41180 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();

    static {
        for (String path : List.of("building_blocks", "natural_blocks", "search")) {
            // Tab names are literal path strings, unlike Minecraft's translated tab names.
            class_2378.method_10230(field_44687, new class_2960("minecraft", path),
                    new class_1761.class_7913(path.equals("search") ? class_1761.class_7916.SEARCH : class_1761.class_7916.field_41052)
                            .method_47321(class_2561.method_43470(path)).method_47324());
        }
    }
}
