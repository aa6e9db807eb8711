/*
 * Client-only particle whose constructor picks one of two fixed value sets from a boolean, with a
 * nested factory that carries the sprite set and that boolean into every particle it creates.
 */
package valtatia;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
final class RoadPreviewParticle extends class_4003 {
	private RoadPreviewParticle(class_638 world, double x, double y, double z, class_4002 sprites, boolean valid) {
		super(world, x, y, z);
		method_18140(sprites);
		// Each argument switches on valid: true gives 0.42, 1, 0.32 and false gives 1, 0.28, 0.24,
		// so the highest component differs between the two cases.
		method_3084(valid ? 0.42f : 1f, valid ? 1f : 0.28f, valid ? 0.32f : 0.24f);
		method_3087(0.65f);
		field_3844 = 0f;
		field_3847 = 8;
		field_3862 = false;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Environment(EnvType.CLIENT)
	static final class Factory implements class_707<class_2400> {
		private final class_4002 sprites;
		private final boolean valid;

		Factory(class_4002 sprites, boolean valid) {
			this.sprites = sprites;
			this.valid = valid;
		}

		@Override
		public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
			return new RoadPreviewParticle(world, x, y, z, sprites, valid);
		}
	}
}
