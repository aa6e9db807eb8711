// Stand-in for Minecraft's block state (class_2680): replaceable and hardness come from its block.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_45474() {
        return block.settings.replaceable;
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return block.settings.hardness;
    }
}
