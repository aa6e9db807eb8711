// Stand-in for Minecraft's chat text (class_2561): literal, or a key resolved through the loaded mods' language files.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** Filled by the loader from each loaded mod's assets/<id>/lang/en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public String getString() {
        String format = args == null ? null : LANGUAGE.get(text);
        return format == null ? text : String.format(format, Arrays.stream(args).map(String::valueOf).toArray());
    }

    @Override
    public String toString() {
        return getString();
    }
}
