package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Replacement for Cloth Config's settings screen: one tab shown at a time, the first at the start,
 * whose rows render every frame. Save hands on the rows' values; leaving goes back to the parent
 * and hands on nothing.
 */
public class ClothConfigScreen extends class_437 {
    private static final int ROW_HEIGHT = 24;
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private ConfigCategory shownCategory;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories,
                             Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        this.shownCategory = categories.isEmpty() ? null : categories.get(0);
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public ConfigCategory getShownCategory() {
        return shownCategory;
    }

    /**
     * The user clicks a tab.
     */
    public void showCategory(ConfigCategory category) {
        shownCategory = category;
    }

    /**
     * Draws only the title and the shown tab's rows, 24 apart from y 30, with no tab bar or Save
     * and Cancel buttons as Cloth Config's screen has.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        context.method_25303(client.field_1772, getTitle().getString(), 20, 8, 0xFFFFFFFF);
        if (shownCategory == null) {
            return;
        }
        List<AbstractConfigListEntry<?>> entries = shownCategory.getEntries();
        for (int index = 0; index < entries.size(); index++) {
            entries.get(index).render(context, index, 30 + index * ROW_HEIGHT, 20, width - 40, ROW_HEIGHT - 4, mouseX,
                mouseY, false, delta);
        }
    }

    /**
     * Blocked, and false, while a row is invalid. Otherwise each row's value goes to its save
     * consumer, then the saving runnable runs, then the parent comes back.
     */
    public boolean save() {
        List<AbstractConfigListEntry<?>> entries = categories.stream()
            .flatMap(category -> category.getEntries().stream())
            .toList();
        if (!entries.stream().allMatch(AbstractConfigListEntry::isValid)) {
            return false;
        }
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        close();
        return true;
    }

    @Override
    public void close() {
        class_310.method_1551().method_1507(parent);
    }
}
