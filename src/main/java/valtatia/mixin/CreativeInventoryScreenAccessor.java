/*
 * Mixin interface on class_481 that reads its static selectedTab field and calls its
 * setSelectedTab method, under prefixed names.
 */
package valtatia.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1761;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public interface CreativeInventoryScreenAccessor {
	@Accessor("selectedTab")
	static class_1761 instantRoadBuilder$getSelectedTab() {
		// Mixin replaces this body when the accessor is applied, so the throw runs only if it
		// never was.
		throw new AssertionError();
	}

	@Invoker("setSelectedTab")
	void instantRoadBuilder$setSelectedTab(class_1761 tab);
}
