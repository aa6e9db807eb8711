// Stand-in for Minecraft's registry (class_2378): ids to values, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public Stream<T> method_10220() {
        return entries.values().stream();
    }

    public class_2960 getId(T value) {
        // An unregistered value gives null here; Minecraft's defaulted item registry gives its
        // default id.
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
