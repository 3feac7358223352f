package net.minecraft;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the game's Registries: the sound events of the game that this stand-in knows, the
 * note block and arrow sounds. An id the game lacks gives null.
 */
public final class class_7923 {
    private static final Map<class_2960, class_3414> SOUND_EVENTS = Stream.concat(
            Stream.of("harp", "basedrum", "snare", "hat", "bass", "flute", "bell", "guitar", "chime", "xylophone",
                    "iron_xylophone", "cow_bell", "didgeridoo", "bit", "banjo", "pling")
                .map(instrument -> "block.note_block." + instrument),
            Stream.of("entity.arrow.hit_player"))
        .map(path -> class_2960.method_60655("minecraft", path))
        .collect(Collectors.toMap(Function.identity(), class_3414::new));

    public static final class_2378<class_3414> field_41172 = SOUND_EVENTS::get;

    private class_7923() {
    }
}
