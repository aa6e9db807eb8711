// Stand-in for Minecraft's sprite provider (class_4002): the sprites of a particle's definition file.
package net.minecraft;

import java.util.Random;

public interface class_4002 {
    class_2960 getSprite(Random random);
}
