// Stand-in for Minecraft's client world (class_638): makes each added particle with its type's registered factory and keeps it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> particles = new ArrayList<>();

    public class_638(class_2960 dimension) {
        super(dimension, true);
    }

    @Override
    public void method_8406(class_2400 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // A type with no factory throws here; Minecraft's skips the particle.
        particles.add(ParticleFactoryRegistry.getInstance().factories.get(particle).method_3090(particle, this, x, y, z, velocityX, velocityY, velocityZ));
    }
}
