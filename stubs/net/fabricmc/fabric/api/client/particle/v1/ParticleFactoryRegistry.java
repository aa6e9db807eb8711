// Stand-in for Fabric API's particle factory registry: hands each factory the sprites of its type's definition file.
package net.fabricmc.fabric.api.client.particle.v1;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public final Map<class_2400, class_707<class_2400>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public void register(class_2400 type, PendingParticleFactory factory) {
        class_2960 id = class_7923.field_41180.getId(type);
        List<class_2960> sprites = new ArrayList<>();
        // Reads the type's particle JSON directly at registration, whereas Fabric's registry
        // leaves sprite loading to the game's resource reload; with no file the sprite list stays
        // empty.
        InputStream definition = getClass().getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/particles/" + id.path() + ".json");
        if (definition != null) {
            for (Object texture : (List<?>) new Gson().fromJson(new InputStreamReader(definition), Map.class).get("textures")) {
                String[] parts = texture.toString().split(":", 2);
                sprites.add(new class_2960(parts[0], parts[1]));
            }
        }
        factories.put(type, factory.create(random -> sprites.get(random.nextInt(sprites.size()))));
    }

    public interface PendingParticleFactory {
        class_707<class_2400> create(class_4002 sprites);
    }
}
