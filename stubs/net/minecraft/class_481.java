// Stand-in for Minecraft's creative inventory screen (class_481): the open tab and its items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_481 extends class_437 {
    private static class_1761 selectedTab;
    public final List<class_1799> items = new ArrayList<>();

    public class_481(class_1761 tab) {
        setSelectedTab(tab);
    }

    public static class_1761 getSelectedTab() {
        return selectedTab;
    }

    private void setSelectedTab(class_1761 tab) {
        selectedTab = tab;
        items.clear();
        items.addAll(tab.items());
    }
}
