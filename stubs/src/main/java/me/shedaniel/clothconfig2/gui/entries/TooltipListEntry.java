package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/**
 * Replacement for Cloth Config's TooltipListEntry: the base of rows. This screen shows no
 * tooltips and restarts nothing, so the tooltip and the restart flag are taken and not used.
 */
public abstract class TooltipListEntry<T> extends AbstractConfigListEntry<T> {
    protected TooltipListEntry(class_2561 fieldName, Supplier<Optional<class_2561[]>> tooltipSupplier,
                               boolean requiresRestart) {
        super(fieldName);
    }
}
