/*
 * A menu category parsed with the shared Gson. fromJSon moves the parsed menuitem_set array into
 * the menuItems map, keyed by item id, and points each item back to this category. Categories sort
 * in ascending order of their numeric order field.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.annotations.SerializedName;
import com.evnorio.mypushop.ProjectConsts;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuCategory implements Comparable<MenuCategory>{
    public String name;
    public double order;
    public HashMap<Integer, MenuItem> menuItems;
    /**
     * Starts at -1; nothing shown here changes it.
     */
    public int positionInList = -1;
    public MenuShop currentMenuShop;

    // Json parser
    @SerializedName("menuitem_set")
    private MenuItem[] menuitem_set;


    public MenuCategory() {
        menuItems = new HashMap<>();
    }

    /**
     * A repeated item id replaces the earlier entry, and the item's category is always set to this
     * one.
     */
    public void addItemToMenu(MenuItem menuItem) {
        menuItems.put(menuItem.id, menuItem);
        menuItem.category = this;
    }


    public static MenuCategory fromJSon(JSONObject category) throws JSONException {
        MenuCategory toReturn = ProjectConsts.gson.fromJson(category.toString(), MenuCategory.class);

        // The JSON must contain menuitem_set, because an absent key leaves the array null.
        for (int i = 0; i < toReturn.menuitem_set.length; i++) {
            toReturn.addItemToMenu(toReturn.menuitem_set[i]);
        }

        return toReturn;
    }


    @Override
    public int compareTo(MenuCategory o) {
        // Double.compareTo sorts -0.0 before 0.0 and puts NaN last.
        return Double.valueOf(order).compareTo(o.order);
    }
}
