/*
 * Tracks the local player's melee attacks on class_1309 targets and grades each one by click
 * distance against a configured range. Confirmed hits feed a perfect-hit streak, a per-minute
 * count, a sound and on-screen text. An attack only queues a PendingHit. The end-of-tick handler
 * later confirms that entry when the target's hurt time, stored health or alive state changes, or
 * drops it after a timeout. Confirmed hits update static state (streak, timestamps, last
 * distance), which renderHud reads each frame to draw the HUD lines and the distance text near the
 * screen centre.
 */
package com.example.rangehit;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RangeHitClient implements ClientModInitializer {
    private static final String KEY_CATEGORY = "category.rangehit";

    /**
     * Registered once, when the class loads, under KEY_CATEGORY with O as its default key; the
     * end-of-tick handler drains its presses.
     */
    private static final class_304 OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
        "key.rangehit.open_config",
        GLFW.GLFW_KEY_O,
        KEY_CATEGORY
    ));

    /**
     * Because ticksLeft is checked before it is decremented, an unconfirmed entry survives 13
     * scans (12 down to 0) and is removed on the scan that sees 0.
     */
    private static final int PENDING_HIT_TIMEOUT_TICKS = 12;
    private static final long ONE_MINUTE_MILLIS = 60_000L;
    private static final long HIT_DISTANCE_TEXT_MILLIS = 5_000L;
    private static final long SCORE_FLASH_MILLIS = 250L;
    /**
     * A perfect hit on the same target UUID within this many milliseconds of the last scored one
     * (inclusive) is ignored entirely.
     */
    private static final long SCORE_DUPLICATE_GUARD_MILLIS = 350L;
    private static final int HUD_X = 6;
    private static final int HUD_Y = 6;

    /**
     * The grade is fixed at attack time from the click distance, not when the damage is later
     * observed.
     */
    @Environment(EnvType.CLIENT)
    private enum PendingHitType {
        PERFECT,
        NON_PERFECT
    }

    @Environment(EnvType.CLIENT)
    private static final class PendingHit {
        private final class_1309 target;
        private final PendingHitType type;
        private final float health;
        private final double distance;
        private final int hurtTime;
        private int ticksLeft;

        private PendingHit(class_1309 target, PendingHitType type, float health, double distance, int hurtTime, int ticksLeft) {
            this.target = target;
            this.type = type;
            this.health = health;
            this.distance = distance;
            this.hurtTime = hurtTime;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Kept in attack order, with at most one entry per target, because onAttack discards earlier
     * entries for the same target before adding a new one.
     */
    private static final Deque<PendingHit> pendingHits = new ArrayDeque<>();
    /**
     * Epoch milliseconds of scored perfect hits, oldest first; purgeOldPerfectHits trims it to the
     * last minute, so its size is the per-minute figure.
     */
    private static final Deque<Long> perfectHitTimes = new ArrayDeque<>();
    /**
     * Drives the score flash in getScoreColor; while still zero, the elapsed time is huge and the
     * base colour is used.
     */
    private static long lastPerfectHitAt;
    private static int perfectHitStreak;
    /**
     * Together with lastScoredTargetAt, identifies the last scored target and when it was scored,
     * for isDuplicatePerfectScore.
     */
    private static UUID lastScoredTargetUuid;
    private static long lastScoredTargetAt;
    /**
     * These three are written only by showHitDistanceText, and only while showHitDistanceText is
     * enabled in the config.
     */
    private static double lastHitDistance;
    private static long lastHitDistanceAt;
    private static boolean lastHitWasPerfect;

    @Override
    public void onInitializeClient() {
        // Config is loaded before any handler is registered, so the first tick and frame already
        // see the loaded values.
        RangeHitConfig.load();
        RangeHitSoundManager.ensureCustomSoundsDirectory();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop consumes every press queued since the last tick; each one sets a new
            // config screen built with client.field_1755.
            while (OPEN_CONFIG_KEY.method_1436()) {
                client.method_1507(RangeHitModMenuIntegration.createConfigScreen(client.field_1755));
            }

            tickPendingHit();
        });
        // The listener returns the same fixed value for every attack, whether or not onAttack
        // queued a hit.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            onAttack(player, entity);
            return class_1269.field_5811;
        });
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderHud(drawContext));
    }

    public static void onAttack(class_1657 player, class_1297 target) {
        if (player == null || target == null || !RangeHitConfig.enabled) {
            return;
        }

        // Only class_1309 targets are queued, because confirmation needs their hurt time and
        // health value.
        if (!(target instanceof class_1309 livingTarget)) {
            return;
        }

        class_310 client = class_310.method_1551();
        // Distance is measured from the player's eye position at the moment of the click, not when
        // the damage shows up.
        double distance = getClickDistance(player, client, target);
        // Removing older entries first means a repeated attack on an unconfirmed target replaces
        // that entry's snapshot and grade, rather than queuing a second entry.
        discardPendingHitsForTarget(livingTarget);
        pendingHits.addLast(new PendingHit(
            livingTarget,
            isPerfectDistance(distance) ? PendingHitType.PERFECT : PendingHitType.NON_PERFECT,
            livingTarget.method_6032(),
            distance,
            livingTarget.field_6235,
            PENDING_HIT_TIMEOUT_TICKS
        ));
    }

    private static double getHitDistance(class_310 client, class_243 cameraPos, class_1297 target) {
        if (client.field_1765 instanceof class_3966 entityHitResult && entityHitResult.method_17782() == target) {
            return cameraPos.method_1022(entityHitResult.method_17784());
        }

        return distanceToHitbox(cameraPos, target.method_5829());
    }

    /**
     * When the crosshair result is a class_3966 for this exact target, its hit point is used.
     * Otherwise the distance falls back to the nearest point of the target's method_5829 box.
     */
    private static double getClickDistance(class_1657 player, class_310 client, class_1297 target) {
        class_243 eyePos = player.method_33571();
        if (client.field_1765 instanceof class_3966 entityHitResult && entityHitResult.method_17782() == target) {
            return eyePos.method_1022(entityHitResult.method_17784());
        }

        return distanceToHitbox(eyePos, target.method_5829());
    }

    /**
     * Clamping each coordinate into the box's range gives the box point nearest to the given
     * point, so the result is zero when the point is inside. Example: point (0,0,0) with the box
     * spanning x 2..3, y -1..1, z -1..1 clamps to (2,0,0), giving 2.0.
     */
    private static double distanceToHitbox(class_243 point, class_238 box) {
        double clampedX = class_3532.method_15350(point.field_1352, box.field_1323, box.field_1320);
        double clampedY = class_3532.method_15350(point.field_1351, box.field_1322, box.field_1325);
        double clampedZ = class_3532.method_15350(point.field_1350, box.field_1321, box.field_1324);

        double deltaX = point.field_1352 - clampedX;
        double deltaY = point.field_1351 - clampedY;
        double deltaZ = point.field_1350 - clampedZ;
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
    }

    /**
     * All three values are rounded to two decimals before comparing, so grading agrees with the
     * displayed text. With a range of 2.90 to 3.00, a distance of 3.004 rounds to 3.00 and is
     * perfect, while 3.006 rounds to 3.01 and is not.
     */
    private static boolean isPerfectDistance(double distance) {
        float roundedDistance = roundDisplayedDistance(distance);
        float roundedMin = roundDisplayedDistance(RangeHitConfig.minDistance);
        float roundedMax = roundDisplayedDistance(RangeHitConfig.maxDistance);
        return roundedDistance >= roundedMin && roundedDistance <= roundedMax;
    }

    private static void tickPendingHit() {
        if (pendingHits.isEmpty()) {
            return;
        }

        PendingHit matchedHit = null;
        Iterator<PendingHit> iterator = pendingHits.iterator();
        while (iterator.hasNext()) {
            PendingHit pendingHit = iterator.next();
            // The alive test counts only when the snapshot health was above zero, so a target
            // already at zero at the attack is not confirmed just by being dead.
            class_1309 target = pendingHit.target;
            // A hit counts once the target shows a fresh hurt animation, lost health or died
            boolean tookDamage = target.field_6235 > pendingHit.hurtTime
                || target.method_6032() < pendingHit.health
                || pendingHit.health > 0.0F && !target.method_5805();

            // If several entries confirm in the same tick, matchedHit ends up as the last one in
            // queue order; earlier matches are removed without being scored.
            if (tookDamage) {
                matchedHit = pendingHit;
                iterator.remove();
                continue;
            }

            // Post-decrement: an entry with ticksLeft 0 is removed on this scan, and one with 1
            // survives with 0.
            if (pendingHit.ticksLeft-- <= 0) {
                iterator.remove();
            }
        }

        if (matchedHit == null) {
            return;
        }

        discardPendingHitsForTarget(matchedHit.target);

        if (matchedHit.type == PendingHitType.PERFECT) {
            // A duplicate perfect hit is dropped silently: the streak is not reset, and no text or
            // sound is produced.
            if (!isDuplicatePerfectScore(matchedHit.target)) {
                playPerfectHitFeedback(matchedHit.target, matchedHit.distance);
            }
            return;
        }

        // Only a confirmed non-perfect hit resets the streak; entries that time out leave it
        // untouched.
        resetStreak();
        showHitDistanceText(matchedHit.distance, false);
    }

    /**
     * Matches by reference, so only entries holding this same target object are removed.
     */
    private static void discardPendingHitsForTarget(class_1309 target) {
        Iterator<PendingHit> iterator = pendingHits.iterator();
        while (iterator.hasNext()) {
            PendingHit pendingHit = iterator.next();
            if (pendingHit.target == target) {
                iterator.remove();
            }
        }
    }

    /**
     * Appends before purging, so the new hit always survives the purge and is counted.
     */
    private static void recordPerfectHit() {
        long now = System.currentTimeMillis();
        perfectHitTimes.addLast(now);
        lastPerfectHitAt = now;
        perfectHitStreak++;
        purgeOldPerfectHits();
    }

    /**
     * recordPerfectHit runs first, so perfectHitStreak already includes this hit when the pitch is
     * computed; the first hit of a streak therefore plays at pitch 1.0.
     */
    private static void playPerfectHitFeedback(class_1309 target, double distance) {
        recordPerfectHit();
        lastScoredTargetUuid = target.method_5667();
        lastScoredTargetAt = System.currentTimeMillis();
        showHitDistanceText(distance, true);
        RangeHitSoundManager.playCurrentSound(
            RangeHitConfig.volume,
            getPitchForStreak(perfectHitStreak)
        );
    }

    /**
     * A rolling count of scored perfect hits in the last 60 seconds, purged on each call because
     * renderHud reads it every frame.
     */
    private static int getPerfectHitsPerMinute() {
        purgeOldPerfectHits();
        return perfectHitTimes.size();
    }

    /**
     * Only entries strictly older than the cutoff are removed, so a hit exactly 60000 ms old is
     * still counted.
     */
    private static void purgeOldPerfectHits() {
        long cutoff = System.currentTimeMillis() - ONE_MINUTE_MILLIS;
        while (!perfectHitTimes.isEmpty() && perfectHitTimes.peekFirst() < cutoff) {
            perfectHitTimes.removeFirst();
        }
    }

    /**
     * Lines stack downward from baseY. Each drawHudLine call returns y advanced by its scaled line
     * height, and each line's own offset is added to y before drawing, so it also shifts every
     * line below it.
     */
    public static void renderHud(class_332 drawContext) {
        if (!RangeHitConfig.showHudText) {
            return;
        }

        class_310 client = class_310.method_1551();
        // Nothing is drawn, including the crosshair text, while client.field_1690.field_1842 is
        // set or client.field_1724 is null.
        if (client.field_1690.field_1842 || client.field_1724 == null) {
            return;
        }

        class_327 textRenderer = client.field_1772;
        int baseX = HUD_X + RangeHitConfig.hudOffsetX;
        int baseY = HUD_Y + RangeHitConfig.hudOffsetY;
        int y = baseY;

        if (RangeHitConfig.showHudTitle) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Range Hit",
                baseX + RangeHitConfig.hudTitleOffsetX,
                y + RangeHitConfig.hudTitleOffsetY,
                RangeHitConfig.hudTitleColor,
                RangeHitConfig.hudTitleScale
            );
        }

        if (RangeHitConfig.showHudStatus) {
            int statusX = baseX + RangeHitConfig.hudStatusOffsetX;
            int statusY = y + RangeHitConfig.hudStatusOffsetY;
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Status:",
                statusX,
                statusY,
                RangeHitConfig.hudStatusLabelColor,
                RangeHitConfig.hudStatusScale
            );

            // The value shares the label's row and is shifted right by 42 scaled pixels; with
            // hudScale 1 and a status scale of 1.5, it starts 63 pixels after the label.
            drawScaledText(
                drawContext,
                textRenderer,
                RangeHitConfig.enabled ? "Enabled" : "Disabled",
                statusX + Math.round(42.0F * getHudScale(RangeHitConfig.hudStatusScale)),
                statusY,
                RangeHitConfig.enabled ? RangeHitConfig.hudStatusEnabledColor : RangeHitConfig.hudStatusDisabledColor,
                getHudScale(RangeHitConfig.hudStatusScale)
            );
        }

        if (RangeHitConfig.showHudRange) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Range: " + formatDistance(RangeHitConfig.minDistance) + " - " + formatDistance(RangeHitConfig.maxDistance),
                baseX + RangeHitConfig.hudRangeOffsetX,
                y + RangeHitConfig.hudRangeOffsetY,
                RangeHitConfig.hudRangeColor,
                RangeHitConfig.hudRangeScale
            );
        }

        if (RangeHitConfig.showHudSound) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Sound: " + RangeHitSoundManager.getCurrentSound(),
                baseX + RangeHitConfig.hudSoundOffsetX,
                y + RangeHitConfig.hudSoundOffsetY,
                RangeHitConfig.hudSoundColor,
                RangeHitConfig.hudSoundScale
            );
        }

        // The streak and per-minute lines pass their colours through getScoreColor, so they flash
        // after a scored perfect hit.
        if (RangeHitConfig.showHudStreak) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Streak: " + perfectHitStreak,
                baseX + RangeHitConfig.hudStreakOffsetX,
                y + RangeHitConfig.hudStreakOffsetY,
                getScoreColor(RangeHitConfig.hudStreakColor),
                RangeHitConfig.hudStreakScale
            );
        }

        if (RangeHitConfig.showHudAverageHits) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Avg Hits Per Min: " + getPerfectHitsPerMinute(),
                baseX + RangeHitConfig.hudAverageHitsOffsetX,
                y + RangeHitConfig.hudAverageHitsOffsetY,
                getScoreColor(RangeHitConfig.hudAverageHitsColor),
                RangeHitConfig.hudAverageHitsScale
            );
        }

        // Both credit lines use 0.75 times the configured credits scale. The second line uses the
        // y returned by the first, without adding the offset again.
        if (RangeHitConfig.showCredits) {
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Creator: Jane Doe / Discord (@janedoe)",
                baseX + RangeHitConfig.hudCreditsOffsetX,
                y + RangeHitConfig.hudCreditsOffsetY,
                RangeHitConfig.hudCreditsColor,
                RangeHitConfig.hudCreditsScale * 0.75F
            );
            y = drawHudLine(
                drawContext,
                textRenderer,
                "Tester: John Roe",
                baseX + RangeHitConfig.hudCreditsOffsetX,
                y,
                RangeHitConfig.hudCreditsColor,
                RangeHitConfig.hudCreditsScale * 0.75F
            );
        }

        // Drawn after the stacked lines and independent of their flags; only the showHudText check
        // above gates it.
        renderCrosshairDistance(drawContext, textRenderer, client);
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator; 2.999 rounds to 3.0 and prints as "3.00".
     */
    private static String formatDistance(float value) {
        return String.format(Locale.ROOT, "%.2f", roundDisplayedDistance(value));
    }

    /**
     * Blends from the flash colour back to baseColor over 250 ms; at 125 ms the progress is 0.5.
     * An elapsed time of zero or less returns the pure flash colour.
     */
    private static int getScoreColor(int baseColor) {
        long elapsed = System.currentTimeMillis() - lastPerfectHitAt;
        if (elapsed <= 0L) {
            return RangeHitConfig.perfectFlashColor;
        }
        if (elapsed >= SCORE_FLASH_MILLIS) {
            return baseColor;
        }

        float progress = elapsed / (float) SCORE_FLASH_MILLIS;
        return blendColor(RangeHitConfig.perfectFlashColor, baseColor, progress);
    }

    /**
     * Each ARGB channel is interpolated linearly and truncated. From 0xFFFF0000 to 0xFF0000FF at
     * 0.5, red is 255 - 127.5, truncated to 127, and blue is 127, giving 0xFF7F007F.
     */
    private static int blendColor(int startColor, int endColor, float progress) {
        float clampedProgress = class_3532.method_15363(progress, 0.0F, 1.0F);

        int startAlpha = startColor >>> 24 & 0xFF;
        int startRed = startColor >>> 16 & 0xFF;
        int startGreen = startColor >>> 8 & 0xFF;
        int startBlue = startColor & 0xFF;

        int endAlpha = endColor >>> 24 & 0xFF;
        int endRed = endColor >>> 16 & 0xFF;
        int endGreen = endColor >>> 8 & 0xFF;
        int endBlue = endColor & 0xFF;

        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * clampedProgress);
        int red = (int) (startRed + (endRed - startRed) * clampedProgress);
        int green = (int) (startGreen + (endGreen - startGreen) * clampedProgress);
        int blue = (int) (startBlue + (endBlue - startBlue) * clampedProgress);

        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * When disabled, the previous values are left as they were, so nothing new is shown.
     */
    private static void showHitDistanceText(double distance, boolean perfect) {
        if (!RangeHitConfig.showHitDistanceText) {
            return;
        }

        lastHitDistance = distance;
        lastHitDistanceAt = System.currentTimeMillis();
        lastHitWasPerfect = perfect;
    }

    private static void resetStreak() {
        perfectHitStreak = 0;
    }

    /**
     * Pitch rises by 0.03 per hit after the first: streak 1 gives 1.0, streak 2 gives 1.03, and
     * streak 21 reaches the 1.6 cap, since 20 × 0.03 = 0.6.
     */
    private static float getPitchForStreak(int streak) {
        if (!RangeHitConfig.streakPitch) {
            return 1.0F;
        }

        int clampedStreak = Math.max(streak - 1, 0);
        return Math.min(1.0F + (clampedStreak * 0.03F), 1.6F);
    }

    /**
     * Returns true only when a target has been scored before, the UUID matches, and no more than
     * 350 ms have passed since then.
     */
    private static boolean isDuplicatePerfectScore(class_1309 target) {
        if (lastScoredTargetUuid == null) {
            return false;
        }

        if (!lastScoredTargetUuid.equals(target.method_5667())) {
            return false;
        }

        return System.currentTimeMillis() - lastScoredTargetAt <= SCORE_DUPLICATE_GUARD_MILLIS;
    }

    /**
     * The aim distance is drawn 18 pixels below centre. When it is drawn, the hit text moves
     * further down by getCrosshairOffset so the two do not overlap.
     */
    private static void renderCrosshairDistance(class_332 drawContext, class_327 textRenderer, class_310 client) {
        boolean renderedAlwaysOn = false;
        if (RangeHitConfig.alwaysShowAimDistance) {
            renderAlwaysShowAimDistance(drawContext, textRenderer, client, 18);
            renderedAlwaysOn = true;
        }

        if (!RangeHitConfig.showHitDistanceText) {
            return;
        }

        long elapsed = System.currentTimeMillis() - lastHitDistanceAt;
        // The hit text is hidden when the clock reads earlier than the stored time or more than
        // 5000 ms have passed.
        if (elapsed < 0L || elapsed > HIT_DISTANCE_TEXT_MILLIS) {
            return;
        }

        // Opacity falls linearly over the display window; at 2500 ms, applyAlpha gets 0.5, giving
        // alpha 127.
        float alphaProgress = 1.0F - (elapsed / (float) HIT_DISTANCE_TEXT_MILLIS);
        int baseColor = lastHitWasPerfect
            ? getFadingPerfectTextColor(elapsed, RangeHitConfig.hitDistanceColor)
            : RangeHitConfig.hitDistanceColor;
        int color = applyAlpha(baseColor, alphaProgress);
        drawSmallCenteredText(
            drawContext,
            textRenderer,
            formatDistance(getDisplayedDistance(lastHitDistance, lastHitWasPerfect)),
            color,
            RangeHitConfig.hitDistanceOffsetX,
            renderedAlwaysOn
                ? getCrosshairOffset(RangeHitConfig.aimDistanceScale, RangeHitConfig.hitDistanceScale)
                : 18,
            RangeHitConfig.hitDistanceOffsetY,
            RangeHitConfig.hitDistanceScale
        );
    }

    private static void renderAlwaysShowAimDistance(class_332 drawContext, class_327 textRenderer, class_310 client, int yOffset) {
        // Aim distance is shown only while the crosshair result is a class_3966 whose entity is a
        // class_1309.
        if (!(client.field_1765 instanceof class_3966 entityHitResult) || !(entityHitResult.method_17782() instanceof class_1309)) {
            return;
        }

        // Uses the eye position of client.field_1724, falling back to the point from
        // client.field_1773 when that is null.
        class_243 eyePos = client.field_1724 != null ? client.field_1724.method_33571() : client.field_1773.method_19418().method_19326();
        double distance = eyePos.method_1022(entityHitResult.method_17784());
        // While the last confirmed hit was perfect and its text window is open, the aim text fades
        // from the flash colour too, whatever entity is now under the crosshair.
        boolean showPerfectFade = isPerfectDistanceFadeActive();
        long elapsed = System.currentTimeMillis() - lastHitDistanceAt;
        int color = showPerfectFade
            ? getFadingPerfectTextColor(elapsed, RangeHitConfig.aimDistanceColor)
            : RangeHitConfig.aimDistanceColor;
        drawSmallCenteredText(
            drawContext,
            textRenderer,
            formatDistance(getDisplayedDistance(distance, showPerfectFade)),
            color,
            RangeHitConfig.aimDistanceOffsetX,
            yOffset,
            RangeHitConfig.aimDistanceOffsetY,
            RangeHitConfig.aimDistanceScale
        );
    }

    private static boolean isPerfectDistanceFadeActive() {
        long elapsed = System.currentTimeMillis() - lastHitDistanceAt;
        return lastHitWasPerfect && elapsed >= 0L && elapsed <= HIT_DISTANCE_TEXT_MILLIS;
    }

    /**
     * Returns the same two-decimal rounding that isPerfectDistance compares, so the shown value
     * and the grade agree.
     */
    private static float getDisplayedDistance(double distance, boolean perfectDisplay) {
        return roundDisplayedDistance(distance);
    }

    /**
     * Rounds to two decimals in float; 3.006 becomes 300.6, rounds to 301 and returns 3.01.
     */
    private static float roundDisplayedDistance(double value) {
        return Math.round((float) value * 100.0F) / 100.0F;
    }

    /**
     * Same blend as getScoreColor but spread over the 5000 ms text window; at 1000 ms the progress
     * is 0.2.
     */
    private static int getFadingPerfectTextColor(long elapsed, int baseColor) {
        if (elapsed <= 0L) {
            return RangeHitConfig.perfectFlashColor;
        }
        if (elapsed >= HIT_DISTANCE_TEXT_MILLIS) {
            return baseColor;
        }

        float progress = elapsed / (float) HIT_DISTANCE_TEXT_MILLIS;
        return blendColor(RangeHitConfig.perfectFlashColor, baseColor, progress);
    }

    /**
     * Replaces the colour's alpha channel outright and keeps only its RGB bits; a progress of 0.5
     * gives alpha 127.
     */
    private static int applyAlpha(int color, float alphaProgress) {
        int alpha = class_3532.method_15340((int) (255.0F * class_3532.method_15363(alphaProgress, 0.0F, 1.0F)), 0, 255);
        return alpha << 24 | color & 0x00FFFFFF;
    }

    /**
     * With hudScale 1 and both scales 1, the result is 18 + 10 + 2 = 30, placing the hit text 12
     * pixels below the aim text.
     */
    private static int getCrosshairOffset(float upperScaleSetting, float lowerScaleSetting) {
        return 18
            + Math.round(10.0F * getHudScale(upperScaleSetting))
            + Math.round(2.0F * getHudScale(lowerScaleSetting));
    }

    /**
     * Returns the y where the next line should start, using the same combined scale as the drawn
     * text.
     */
    private static int drawHudLine(class_332 drawContext, class_327 textRenderer, String text, int x, int y, int color, float customScale) {
        drawScaledText(drawContext, textRenderer, text, x, y, color, getHudScale(customScale));
        return y + getHudLineAdvance(customScale);
    }

    private static int getHudLineAdvance(float customScale) {
        return Math.round(10.0F * getHudScale(customScale));
    }

    /**
     * Every HUD size is the global hudScale multiplied by the element's own scale.
     */
    private static float getHudScale(float customScale) {
        return RangeHitConfig.hudScale * customScale;
    }

    /**
     * Centres the text's scaled width within method_4486() of method_22683(), with y starting at
     * half of method_4502(). The global hudOffset values move this text along with the HUD.
     */
    private static void drawSmallCenteredText(class_332 drawContext, class_327 textRenderer, String text, int color, int xOffset, int yOffset, int individualYOffset, float customScale) {
        float scale = 0.75F * getHudScale(customScale);
        int scaledWidth = Math.round(textRenderer.method_1727(text) * scale);
        class_310 client = class_310.method_1551();
        int x = (client.method_22683().method_4486() - scaledWidth) / 2 + RangeHitConfig.hudOffsetX + xOffset;
        int y = client.method_22683().method_4502() / 2 + RangeHitConfig.hudOffsetY + yOffset + individualYOffset;
        drawScaledText(drawContext, textRenderer, text, x, y, color, scale);
    }

    /**
     * Push and pop keep this translation and scale from affecting later draws. Drawing at the
     * origin after translating means the scale changes the size but not the position.
     */
    private static void drawScaledText(class_332 drawContext, class_327 textRenderer, String text, int x, int y, int color, float scale) {
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);
        drawContext.method_25303(textRenderer, text, 0, 0, color);
        drawContext.method_51448().popMatrix();
    }
}
