// Stand-in for Fabric Loader's launcher, Knot: a Java agent that boots the real Mixin before any game or
// mod class loads, then loads the mods named by each fabric.mod.json.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {
    private static boolean launched;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (Map<?, ?> mod : mods()) {
            for (Object config : (List<?>) mod.get("mixins")) {
                Mixins.addConfiguration((String) config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("valtatia/") && !name.startsWith("net/minecraft/")) {
                    return null;
                }
                return MixinServiceKnot.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            }
        });
    }

    /** Loads the mods' language files, then calls every main entrypoint and every client one, once. */
    public static synchronized void launch() throws Exception {
        if (launched) {
            return;
        }
        launched = true;
        List<Map<?, ?>> mods = mods();
        for (Map<?, ?> mod : mods) {
            // Fabric's Knot loads no language files; this stub fills class_2561.LANGUAGE from each
            // mod's en_us.json so translated text resolves.
            InputStream language = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id") + "/lang/en_us.json");
            if (language != null) {
                class_2561.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(language, StandardCharsets.UTF_8), Map.class));
            }
        }
        for (String side : List.of("main", "client")) {
            for (Map<?, ?> mod : mods) {
                for (Object entrypoint : (List<?>) ((Map<?, ?>) mod.get("entrypoints")).get(side)) {
                    // Unlike Fabric Loader, which also takes method references and language
                    // adapters, each entrypoint here must be a class with a no-arg constructor;
                    // anything that is not a ModInitializer is cast to ClientModInitializer.
                    Object instance = Class.forName((String) entrypoint).getDeclaredConstructor().newInstance();
                    if (instance instanceof ModInitializer initializer) {
                        initializer.onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
    }

    private static List<Map<?, ?>> mods() throws IOException {
        List<Map<?, ?>> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        return mods;
    }
}
