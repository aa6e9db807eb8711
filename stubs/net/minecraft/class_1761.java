// Stand-in for Minecraft's item group, a creative tab (class_1761), its type and its builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7916 type;
    public class_2561 name;
    public Supplier<class_1799> icon;
    private class_7914 entryCollector;

    private class_1761(class_7916 type) {
        this.type = type;
    }

    public class_7916 method_47312() {
        return type;
    }

    public List<class_1799> items() {
        List<class_1799> items = new ArrayList<>();
        if (entryCollector != null) {
            // Entries are collected on every call with a null display context, whereas Minecraft's
            // item group collects them only when its entries are updated with a real context.
            entryCollector.accept(null, item -> items.add(new class_1799(item)));
        }
        return items;
    }

    /** field_41052 is CATEGORY. */
    public enum class_7916 {
        field_41052, SEARCH
    }

    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static class class_7913 {
        private final class_1761 group;

        public class_7913(class_7916 type) {
            group = new class_1761(type);
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            group.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 name) {
            group.name = name;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            group.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return group;
        }
    }
}
