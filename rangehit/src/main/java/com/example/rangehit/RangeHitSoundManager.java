/*
 * Lists, looks up and plays hit sounds from two sources: the built-in choices in
 * RangeHitConfig.SoundChoice and audio files found in a rangehit-custom-sounds folder under the
 * Fabric config directory. Each sound becomes a SoundOption whose key, either a builtin key or
 * "custom:" plus the file name, is what the config stores; getCurrentSound resolves the stored key
 * against a fresh listing each time it is called. Built-in options are queued through the game's
 * sound manager, while custom files are decoded to 16-bit PCM and played on daemon worker threads.
 * Failures in file access or playback are printed, not thrown.
 */
package com.example.rangehit;

import java.awt.Desktop;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class RangeHitSoundManager {
    private static final Set<String> SUPPORTED_EXTENSIONS = Set.of("mp3", "ogg", "wav", "aiff", "aif", "au");
    /**
     * Cached pool: each custom play runs as its own task, so overlapping hits can play at once;
     * daemon threads keep playback from blocking JVM exit.
     */
    private static final ExecutorService CUSTOM_SOUND_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "rangehit-custom-sound");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Concurrent set, because lines are added and removed from several worker threads; a line is
     * in it only from open until it is closed.
     */
    private static final Set<SourceDataLine> ACTIVE_CUSTOM_LINES = ConcurrentHashMap.newKeySet();
    private static final Path CUSTOM_SOUNDS_DIR = FabricLoader.getInstance().getConfigDir().resolve("rangehit-custom-sounds");

    private RangeHitSoundManager() {
    }

    /**
     * Safe to call repeatedly; an existing directory is not an error for createDirectories, and
     * any other IOException is printed and ignored.
     */
    public static void ensureCustomSoundsDirectory() {
        try {
            Files.createDirectories(CUSTOM_SOUNDS_DIR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Path getCustomSoundsDirectory() {
        ensureCustomSoundsDirectory();
        return CUSTOM_SOUNDS_DIR;
    }

    /**
     * When java.awt.Desktop is unavailable it launches explorer.exe with the directory path; an
     * IOException from either route is printed.
     */
    public static void openCustomSoundsFolder() {
        ensureCustomSoundsDirectory();
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(CUSTOM_SOUNDS_DIR.toFile());
            } else {
                new ProcessBuilder("explorer.exe", CUSTOM_SOUNDS_DIR.toString()).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one option per SoundChoice constant, in declaration order.
     */
    public static List<SoundOption> getAvailableVanillaSounds() {
        List<SoundOption> sounds = new ArrayList<>();
        for (RangeHitConfig.SoundChoice builtin : RangeHitConfig.SoundChoice.values()) {
            sounds.add(SoundOption.builtin(builtin));
        }
        return sounds;
    }

    /**
     * Rescans the directory on every call, so files dropped in while the game runs appear without
     * a restart. Files are sorted case-insensitively by name before display names are assigned,
     * which keeps the numbering of duplicates stable between scans.
     */
    public static List<SoundOption> getAvailableCustomSounds() {
        ensureCustomSoundsDirectory();
        List<SoundOption> sounds = new ArrayList<>();
        Set<String> usedNames = new HashSet<>();
        try (Stream<Path> paths = Files.list(CUSTOM_SOUNDS_DIR)) {
            paths.filter(Files::isRegularFile)
                .filter(path -> isSupported(path.getFileName().toString()))
                .sorted(Comparator.comparing(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)))
                .forEach(path -> sounds.add(SoundOption.custom(path, createUniqueDisplayName(path, usedNames))));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Keeps the list non-empty for selection widgets; the placeholder has neither a built-in
        // choice nor a path, so playing it does nothing.
        if (sounds.isEmpty()) {
            sounds.add(SoundOption.noneCustom());
        }
        return sounds;
    }

    /**
     * Picks the supported file with the latest modification time whose "custom:" key is not
     * already in knownKeys; a file whose time cannot be read counts as epoch 0 and so loses to any
     * readable one. Display names here come from pathToDisplayName without the duplicate
     * numbering. Returns null when nothing new exists or the listing fails.
     */
    public static SoundOption getNewestCustomSound(Collection<String> knownKeys) {
        ensureCustomSoundsDirectory();
        try (Stream<Path> paths = Files.list(CUSTOM_SOUNDS_DIR)) {
            return paths.filter(Files::isRegularFile)
                .filter(path -> isSupported(path.getFileName().toString()))
                .map(path -> SoundOption.custom(path, pathToDisplayName(path)))
                .filter(option -> !knownKeys.contains(option.key()))
                .max(Comparator.comparing(option -> {
                    try {
                        return Files.getLastModifiedTime(option.customPath());
                    } catch (IOException e) {
                        return FileTime.fromMillis(0L);
                    }
                }))
                .orElse(null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SoundOption getDefaultSound() {
        return SoundOption.builtin(RangeHitConfig.SoundChoice.PLING);
    }

    /**
     * In CUSTOM mode an unknown or deleted key yields the "custom:none" placeholder; in any other
     * mode an unknown key falls back to PLING.
     */
    public static SoundOption getCurrentSound() {
        if (RangeHitConfig.soundSourceMode == RangeHitConfig.SoundSourceMode.CUSTOM) {
            return findCustomByKey(RangeHitConfig.selectedCustomSoundKey).orElseGet(SoundOption::noneCustom);
        }
        return findVanillaByKey(RangeHitConfig.selectedVanillaSoundKey).orElseGet(RangeHitSoundManager::getDefaultSound);
    }

    public static Optional<SoundOption> findVanillaByKey(String key) {
        if (key == null || key.isBlank()) {
            return Optional.empty();
        }
        return getAvailableVanillaSounds().stream().filter(option -> option.key().equals(key)).findFirst();
    }

    /**
     * Matches by exact key, so the "custom:none" placeholder can itself be found when the folder
     * is empty.
     */
    public static Optional<SoundOption> findCustomByKey(String key) {
        if (key == null || key.isBlank()) {
            return Optional.empty();
        }
        return getAvailableCustomSounds().stream().filter(option -> option.key().equals(key)).findFirst();
    }

    public static void playCurrentSound(float volume, float pitch) {
        getCurrentSound().play(volume, pitch);
    }

    /**
     * Checks only the text after the last dot, case-insensitively: "Hit.MP3" passes, while "hit",
     * "hit." and "hit.flac" fail.
     */
    private static boolean isSupported(String filename) {
        int index = filename.lastIndexOf('.');
        if (index < 0 || index == filename.length() - 1) {
            return false;
        }
        return SUPPORTED_EXTENSIONS.contains(filename.substring(index + 1).toLowerCase(Locale.ROOT));
    }

    /**
     * Collisions are compared in lower case, so "hit.mp3", "Hit.ogg" and "hit.wav" become "hit",
     * "Hit (2)" and "hit (3)". The suffix counts up until a form is found that is not yet in the
     * shared set.
     */
    private static String createUniqueDisplayName(Path path, Set<String> used) {
        String base = pathToDisplayName(path);
        String display = base;
        int suffix = 2;
        while (!used.add(display.toLowerCase(Locale.ROOT))) {
            display = base + " (" + suffix++ + ")";
        }
        return display;
    }

    /**
     * Strips only the last extension: "boom.old.wav" gives "boom.old".
     */
    private static String pathToDisplayName(Path path) {
        String fileName = path.getFileName().toString();
        return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
    }

    private static void playBuiltIn(RangeHitConfig.SoundChoice choice, float volume, float pitch) {
        class_310 client = class_310.method_1551();
        class_3414 soundEvent = class_7923.field_41172.method_63535(class_2960.method_60655("minecraft", choice.soundId));
        // Both the registry lookup and method_1483() are checked for null, so an unknown soundId
        // or an unavailable sound system is skipped silently.
        if (soundEvent != null && client.method_1483() != null) {
            client.method_1483().method_4873(class_1109.method_4757(soundEvent, pitch, volume));
        }
    }

    private static void playCustom(Path path, float volume, float pitch) {
        // Decoding and the blocking write/drain run off the calling thread; any exception,
        // including an unsupported file format, is printed inside the task.
        CUSTOM_SOUND_EXECUTOR.execute(() -> {
            try (AudioInputStream sourceStream = AudioSystem.getAudioInputStream(path.toFile())) {
                AudioFormat pcmFormat = toPcmFormat(sourceStream.getFormat());
                try (AudioInputStream pcmStream = AudioSystem.getAudioInputStream(pcmFormat, sourceStream)) {
                    // The whole decoded file is held in memory before playback starts.
                    byte[] data = pcmStream.readAllBytes();
                    if (data.length == 0) {
                        return;
                    }
                    // Pitch is applied by scaling the playback sample rate
                    float rate = Math.max(1000f, pcmFormat.getSampleRate() * Math.max(pitch, 0.1f));
                    AudioFormat playbackFormat = new AudioFormat(
                        pcmFormat.getEncoding(),
                        rate,
                        pcmFormat.getSampleSizeInBits(),
                        pcmFormat.getChannels(),
                        pcmFormat.getFrameSize(),
                        rate,
                        pcmFormat.isBigEndian()
                    );
                    playPcm(data, playbackFormat, volume);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Keeps the channel count (at least 1) and the source rate, using 44100 Hz when the source
     * reports none or a non-positive rate. The target is 16-bit signed little-endian, so stereo
     * gives a 4-byte frame.
     */
    private static AudioFormat toPcmFormat(AudioFormat src) {
        int ch = Math.max(src.getChannels(), 1);
        float rate = src.getSampleRate() > 0 ? src.getSampleRate() : 44100f;
        return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, rate, 16, ch, ch * 2, rate, false);
    }

    /**
     * drain blocks until all bytes have been played. The finally block stops and closes the line
     * even if the write fails.
     */
    private static void playPcm(byte[] data, AudioFormat fmt, float vol) throws Exception {
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, fmt);
        SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info);
        line.open(fmt);
        ACTIVE_CUSTOM_LINES.add(line);
        applyVolume(line, vol);
        line.start();
        try {
            line.write(data, 0, data.length);
            line.drain();
        } finally {
            line.stop();
            line.close();
            ACTIVE_CUSTOM_LINES.remove(line);
        }
    }

    private static void applyVolume(SourceDataLine line, float vol) {
        // Values above 1 are capped at unity gain, because this maps 0..1 linearly before
        // converting to decibels.
        vol = Math.max(0f, Math.min(vol, 1f));
        if (line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            FloatControl control = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
            if (vol <= 0f) {
                control.setValue(control.getMinimum());
                return;
            }
            // Linear volume to decibels, clamped to the control's range
            float gain = (float) (20.0 * Math.log10(vol));
            control.setValue(Math.max(control.getMinimum(), Math.min(control.getMaximum(), gain)));
        }
    }

    @Environment(EnvType.CLIENT)
    public record SoundOption(String key, String displayName, RangeHitConfig.SoundChoice builtinChoice, Path customPath) {
        public static SoundOption builtin(RangeHitConfig.SoundChoice choice) {
            return new SoundOption(RangeHitConfig.builtinSoundKey(choice), choice.displayName, choice, null);
        }

        public static SoundOption custom(Path path, String displayName) {
            return new SoundOption("custom:" + path.getFileName(), displayName, null, path);
        }

        public static SoundOption noneCustom() {
            return new SoundOption(RangeHitSoundManagerKeys.noCustomSoundKey(), "No Custom Sounds Imported", null, null);
        }

        /**
         * True for file-backed options and false for both built-ins and the "custom:none"
         * placeholder.
         */
        public boolean isCustom() {
            return this.key.startsWith("custom:") && !this.key.equals(RangeHitSoundManagerKeys.noCustomSoundKey());
        }

        public void play(float volume, float pitch) {
            if (this.builtinChoice != null) {
                playBuiltIn(this.builtinChoice, volume, pitch);
            } else if (this.customPath != null) {
                playCustom(this.customPath, volume, pitch);
            }
        }

        /**
         * Widgets that list options show the display name.
         */
        @Override
        public String toString() {
            return this.displayName;
        }
    }
}
