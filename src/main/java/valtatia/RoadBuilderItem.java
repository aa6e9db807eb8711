/*
 * Implements the road tool, whose stack stores a start anchor (three coordinates plus a dimension
 * string) and a road width under the keys below. A first use on a block saves the anchor; a second
 * use in the same dimension checks that the road is level, straight, at most 64 long, in bounds
 * and clearable, takes asphalt and sidewalk from the inventory unless method_7337 is true, places
 * every piece of the createPlan list and clears the anchor. Sneaking while using cycles the width
 * instead. The public static helpers let the client preview reuse the same plan and checks.
 */
package valtatia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public final class RoadBuilderItem extends class_1792 {
    private static final String ANCHOR_X = "RoadStartX";
    private static final String ANCHOR_Y = "RoadStartY";
    private static final String ANCHOR_Z = "RoadStartZ";
    private static final String ANCHOR_DIMENSION = "RoadStartDimension";
    private static final String WIDTH_KEY = "RoadWidth";
    /**
     * Widths in the order sneak-use steps through them; a width counts asphalt lanes only, with
     * one sidewalk block added on each side.
     */
    private static final int[] WIDTHS = {1, 3, 5, 7, 8, 9, 10, 11};
    /**
     * Counts blocks along the road including both ends, so anchor and end may be at most 63 blocks
     * apart.
     */
    private static final int MAX_LENGTH = 64;

    public RoadBuilderItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The help message is sent only when field_9236 is false, the same branch in which
        // method_7884 does its work.
        if (!world.field_9236) {
            sendStatus(user, "item.instant-road-builder-h7gvb56r.road_builder.help",
                    class_2561.method_43470(Integer.toString(getWidth(stack))));
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        // Without a player there is no inventory to draw from and no one to message, so nothing
        // happens.
        if (player == null) {
            return class_1269.field_5811;
        }
        // When field_9236 is true the method returns early, leaving width, anchor and building
        // changes to the call where it is false.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        // Sneaking takes priority and leaves any saved anchor in place, so the next plain use
        // builds with the new width.
        if (player.method_5715()) {
            cycleWidth(stack);
            sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.width_changed",
                    class_2561.method_43470(Integer.toString(getWidth(stack))));
            return class_1269.field_21466;
        }

        // The clicked position goes through method_10084 for both anchor and end, matching the
        // client preview.
        class_2338 selected = context.method_8037().method_10084();

        // Only ANCHOR_X is tested here, whereas hasStartAnchor needs all three coordinate keys.
        if (stack.method_7985() && stack.method_7969().method_10545(ANCHOR_X)) {
            class_2338 start = new class_2338(
                    stack.method_7969().method_10550(ANCHOR_X),
                    stack.method_7969().method_10550(ANCHOR_Y),
                    stack.method_7969().method_10550(ANCHOR_Z)
            );

            String dimension = world.method_27983().method_29177().toString();
            // An anchor from another dimension is replaced, and this selection becomes a new start
            // rather than an end.
            if (!stack.method_7969().method_10558(ANCHOR_DIMENSION).equals(dimension)) {
                saveAnchor(stack, selected, world);
                sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.new_dimension_anchor",
                        class_2561.method_43470(Integer.toString(getWidth(stack))));
                return class_1269.field_21466;
            }

            // Roads are flat: anchor and end must share a Y value.
            if (start.method_10264() != selected.method_10264()) {
                sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.same_height",
                        class_2561.method_43470(Integer.toString(getWidth(stack))));
                return class_1269.field_21466;
            }

            // X or Z must match; when both match the road is one block long and createPlan lays
            // its single row across X.
            if (start.method_10263() != selected.method_10263() && start.method_10260() != selected.method_10260()) {
                sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.straight_only",
                        class_2561.method_43470(Integer.toString(getWidth(stack))));
                return class_1269.field_21466;
            }

            // Both ends count: anchor at x 10 and end at x 73 give 63 + 1 = 64, the largest
            // accepted, while x 74 gives 65 and is refused.
            int length = Math.max(Math.abs(selected.method_10263() - start.method_10263()), Math.abs(selected.method_10260() - start.method_10260())) + 1;
            if (length > MAX_LENGTH) {
                sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.too_long",
                        class_2561.method_43470(Integer.toString(MAX_LENGTH)));
                return class_1269.field_21466;
            }

            // Every piece is checked before anything changes, so one failing piece (method_8621
            // test, outside method_31607 inclusive to method_31600 exclusive, or canClearForRoad)
            // stops the whole road; the message reports the length, not the failing spot.
            List<RoadPiece> plan = createPlan(start, selected, getWidth(stack));
            for (RoadPiece piece : plan) {
                if (!world.method_8621().method_11952(piece.pos)
                        || piece.pos.method_10264() < world.method_31607()
                        || piece.pos.method_10264() >= world.method_31600()
                        || !canClearForRoad(world, player, piece.pos)) {
                    sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.blocked",
                            class_2561.method_43470(Integer.toString(length)));
                    return class_1269.field_21466;
                }
            }

            // Width w over length n needs w * n asphalt and 2 * n sidewalk, so width 5 over 10
            // blocks needs 50 and 20.
            int asphaltNeeded = countMaterial(plan, InstantRoadBuilder.ASPHALT_ROAD);
            int sidewalkNeeded = countMaterial(plan, InstantRoadBuilder.CONCRETE_SIDEWALK);
            if (!player.method_7337()
                    && (countInInventory(player, InstantRoadBuilder.ASPHALT_ROAD) < asphaltNeeded
                    || countInInventory(player, InstantRoadBuilder.CONCRETE_SIDEWALK) < sidewalkNeeded)) {
                sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.missing_materials",
                        class_2561.method_43470(Integer.toString(asphaltNeeded)),
                        class_2561.method_43470(Integer.toString(sidewalkNeeded)));
                return class_1269.field_21466;
            }

            // Material is only taken after every check has passed and countInInventory has
            // confirmed the full amounts, so a refused build leaves the inventory as it was.
            if (!player.method_7337()) {
                consumeMaterial(player, InstantRoadBuilder.ASPHALT_ROAD, asphaltNeeded);
                consumeMaterial(player, InstantRoadBuilder.CONCRETE_SIDEWALK, sidewalkNeeded);
            }

            for (RoadPiece piece : plan) {
                // Positions whose state fails method_45474 go through method_8651 with the player
                // first; all positions are then set with flag 3.
                if (!world.method_8320(piece.pos).method_45474()) {
                    world.method_8651(piece.pos, true, player);
                }
                world.method_8652(piece.pos, piece.block.method_9564(), 3);
            }

            // All four anchor keys are removed so the next use starts a new road; the width key
            // stays.
            stack.method_7969().method_10551(ANCHOR_X);
            stack.method_7969().method_10551(ANCHOR_Y);
            stack.method_7969().method_10551(ANCHOR_Z);
            stack.method_7969().method_10551(ANCHOR_DIMENSION);
            sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.completed",
                    class_2561.method_43470(Integer.toString(length)),
                    class_2561.method_43470(Integer.toString(plan.size())));
            return class_1269.field_21466;
        }

        // Reached when no X anchor is stored, so this use records the start point.
        saveAnchor(stack, selected, world);
        sendStatus(player, "item.instant-road-builder-h7gvb56r.road_builder.start_selected",
                class_2561.method_43470(Integer.toString(getWidth(stack))));
        return class_1269.field_21466;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.instant-road-builder-h7gvb56r.road_builder.tooltip"));
        // The width line uses the same getWidth fallback, so a stack without data shows 3.
        tooltip.add(class_2561.method_43469("item.instant-road-builder-h7gvb56r.road_builder.width", getWidth(stack)));
    }

    /**
     * Builds the plan one row per step from start to end, each row holding the asphalt lanes and
     * then the two sidewalk blocks, so the list has (width + 2) * length entries. The axis is X
     * when the X values differ, else Z; callers pass ends that share X or Z, since the step would
     * come from X alone while the length uses the larger distance.
     */
    private static List<RoadPiece> createPlan(class_2338 start, class_2338 end, int width) {
        List<RoadPiece> pieces = new ArrayList<>();
        boolean alongX = start.method_10263() != end.method_10263();
        int step = alongX ? Integer.signum(end.method_10263() - start.method_10263()) : Integer.signum(end.method_10260() - start.method_10260());
        int length = Math.max(Math.abs(end.method_10263() - start.method_10263()), Math.abs(end.method_10260() - start.method_10260())) + 1;

        for (int i = 0; i < length; i++) {
            int x = start.method_10263() + (alongX ? i * step : 0);
            int z = start.method_10260() + (alongX ? 0 : i * step);
            // Java division truncates, so width 3 gives offsets -1 to 1 with sidewalk at -2 and 2,
            // while the even width 8 gives -4 to 3, one lane more on the negative side, with
            // sidewalk at -5 and 4.
            int firstAsphaltOffset = -width / 2;

            for (int lane = 0; lane < width; lane++) {
                int offset = firstAsphaltOffset + lane;
                class_2338 pos = alongX
                        ? new class_2338(x, start.method_10264(), z + offset)
                        : new class_2338(x + offset, start.method_10264(), z);
                pieces.add(new RoadPiece(pos, InstantRoadBuilder.ASPHALT_ROAD));
            }

            // One sidewalk block on each side of the asphalt lanes
            for (int side : new int[]{-1, 1}) {
                int offset = side < 0 ? firstAsphaltOffset - 1 : firstAsphaltOffset + width;
                class_2338 pos = alongX
                        ? new class_2338(x, start.method_10264(), z + offset)
                        : new class_2338(x + offset, start.method_10264(), z);
                pieces.add(new RoadPiece(pos, InstantRoadBuilder.CONCRETE_SIDEWALK));
            }
        }

        return pieces;
    }

    /**
     * The dimension key is not required here; anchorMatchesWorld checks it separately.
     */
    public static boolean hasStartAnchor(class_1799 stack) {
        return stack.method_7985()
                && stack.method_7969().method_10545(ANCHOR_X)
                && stack.method_7969().method_10545(ANCHOR_Y)
                && stack.method_7969().method_10545(ANCHOR_Z);
    }

    /**
     * Returns null when any coordinate key is missing, so the client calls hasStartAnchor first.
     */
    public static class_2338 getStartAnchor(class_1799 stack) {
        if (!hasStartAnchor(stack)) {
            return null;
        }
        return new class_2338(
                stack.method_7969().method_10550(ANCHOR_X),
                stack.method_7969().method_10550(ANCHOR_Y),
                stack.method_7969().method_10550(ANCHOR_Z)
        );
    }

    /**
     * Compares against the same id string that saveAnchor writes.
     */
    public static boolean anchorMatchesWorld(class_1799 stack, class_1937 world) {
        return stack.method_7985()
                && stack.method_7969().method_10558(ANCHOR_DIMENSION)
                .equals(world.method_27983().method_29177().toString());
    }

    public static int getRoadWidth(class_1799 stack) {
        return getWidth(stack);
    }

    /**
     * Unlike the build path this accepts any cursor: it follows the axis with the larger distance,
     * X on a tie, and clamps the length to MAX_LENGTH. From (0, y, 0), cursor (5, y, -2) gives a
     * road along X to x 5, cursor (100, y, 0) ends at x 63, and a cursor at the start gives a
     * one-row road.
     */
    public static List<class_2338> getPreviewPositions(class_2338 start, class_2338 cursor, int width) {
        int deltaX = cursor.method_10263() - start.method_10263();
        int deltaZ = cursor.method_10260() - start.method_10260();
        // Preview follows the dominant axis and is clamped to the maximum road length
        boolean alongX = deltaX != 0 && (deltaZ == 0 || Math.abs(deltaX) >= Math.abs(deltaZ));
        int delta = alongX ? deltaX : deltaZ;
        int previewLength = Math.min(Math.abs(delta) + 1, MAX_LENGTH);
        int direction = Integer.signum(delta);
        class_2338 previewEnd = alongX
                ? new class_2338(start.method_10263() + direction * (previewLength - 1), start.method_10264(), start.method_10260())
                : new class_2338(start.method_10263(), start.method_10264(), start.method_10260() + direction * (previewLength - 1));

        List<class_2338> positions = new ArrayList<>();
        for (RoadPiece piece : createPlan(start, previewEnd, width)) {
            positions.add(piece.pos);
        }
        return positions;
    }

    public static boolean isPreviewValid(class_1937 world, class_1657 player, class_1799 stack,
                                         class_2338 start, class_2338 selected) {
        // Repeats method_7884's checks in order but only returns false, and treats a dimension
        // mismatch as invalid rather than re-anchoring.
        if (!anchorMatchesWorld(stack, world) || start.method_10264() != selected.method_10264()) {
            return false;
        }
        if (start.method_10263() != selected.method_10263() && start.method_10260() != selected.method_10260()) {
            return false;
        }

        int length = Math.max(Math.abs(selected.method_10263() - start.method_10263()), Math.abs(selected.method_10260() - start.method_10260())) + 1;
        if (length > MAX_LENGTH) {
            return false;
        }

        List<RoadPiece> plan = createPlan(start, selected, getWidth(stack));
        for (RoadPiece piece : plan) {
            if (!world.method_8621().method_11952(piece.pos)
                    || piece.pos.method_10264() < world.method_31607()
                    || piece.pos.method_10264() >= world.method_31600()
                    || !canClearForRoad(world, player, piece.pos)) {
                return false;
            }
        }

        // && binds tighter than ||, so a player for whom method_7337 is true passes outright and
        // anyone else needs enough of both blocks.
        return player.method_7337()
                || countInInventory(player, InstantRoadBuilder.ASPHALT_ROAD) >= countMaterial(plan, InstantRoadBuilder.ASPHALT_ROAD)
                && countInInventory(player, InstantRoadBuilder.CONCRETE_SIDEWALK) >= countMaterial(plan, InstantRoadBuilder.CONCRETE_SIDEWALK);
    }

    /**
     * Falls back to 3 when the stack has no data or its saved value is not in WIDTHS, so a saved 4
     * reads as 3.
     */
    private static int getWidth(class_1799 stack) {
        if (!stack.method_7985()) {
            return 3;
        }
        int saved = stack.method_7969().method_10550(WIDTH_KEY);
        for (int width : WIDTHS) {
            if (saved == width) {
                return width;
            }
        }
        return 3;
    }

    /**
     * Steps to the next listed width and wraps after 11 back to 1; since getWidth only returns
     * listed values, the loop always finds the current one.
     */
    private static void cycleWidth(class_1799 stack) {
        int current = getWidth(stack);
        int nextIndex = 0;
        for (int i = 0; i < WIDTHS.length; i++) {
            if (WIDTHS[i] == current) {
                nextIndex = (i + 1) % WIDTHS.length;
                break;
            }
        }
        stack.method_7948().method_10569(WIDTH_KEY, WIDTHS[nextIndex]);
    }

    /**
     * A spot is clearable only if method_36971 allows it for the player and the state either
     * passes method_45474 or has a method_26214 value of at least 0.
     */
    private static boolean canClearForRoad(class_1937 world, class_1657 player, class_2338 pos) {
        if (!player.method_36971(world, pos)) {
            return false;
        }
        class_2680 state = world.method_8320(pos);
        return state.method_45474() || state.method_26214(world, pos) >= 0.0F;
    }

    /**
     * Writes all four keys every time, replacing any earlier anchor.
     */
    private static void saveAnchor(class_1799 stack, class_2338 pos, class_1937 world) {
        stack.method_7948().method_10569(ANCHOR_X, pos.method_10263());
        stack.method_7969().method_10569(ANCHOR_Y, pos.method_10264());
        stack.method_7969().method_10569(ANCHOR_Z, pos.method_10260());
        stack.method_7969().method_10582(ANCHOR_DIMENSION, world.method_27983().method_29177().toString());
    }

    /**
     * Compares by reference, which holds because plan pieces only use the two static block fields.
     */
    private static int countMaterial(List<RoadPiece> plan, class_2248 block) {
        int count = 0;
        for (RoadPiece piece : plan) {
            if (piece.block == block) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums counts over every slot below method_5439 whose item matches the block's method_8389
     * item.
     */
    private static int countInInventory(class_1657 player, class_2248 block) {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            var stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(block.method_8389())) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Takes min(remaining, count) from matching slots in index order and stops at 0: needing 70
     * with 64 in slot 0 and 10 in slot 1 empties slot 0 and leaves 4 in slot 1.
     */
    private static void consumeMaterial(class_1657 player, class_2248 block, int amount) {
        for (int slot = 0; slot < player.method_31548().method_5439() && amount > 0; slot++) {
            var stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(block.method_8389())) {
                int consumed = Math.min(amount, stack.method_7947());
                stack.method_7934(consumed);
                amount -= consumed;
            }
        }
    }

    private static void sendStatus(class_1657 player, String key, class_2561... args) {
        // Callers pass one or two numeric texts that fill the translation key's placeholders.
        player.method_7353(class_2561.method_43469(key, (Object[]) args), true);
    }

    /**
     * Pairs a position with the block to place there.
     */
    private record RoadPiece(class_2338 pos, class_2248 block) {
    }
}
