// Stand-in for Cloth Config's ConfigCategory: the list of its entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;

public class ConfigCategory extends ArrayList<FieldBuilder<?>> {
    public void addEntry(FieldBuilder<?> entry) { add(entry); }
}
