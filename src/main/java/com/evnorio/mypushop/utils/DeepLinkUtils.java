/*
 * Turns a deep-link Uri into a map of path keys to values, and separately pushes its path segments
 * onto a stack. parseUriDeepLink returns a single notValid entry whenever parsing throws or the
 * result has none of the keys s, card or coupons.
 */
package com.evnorio.mypushop.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class DeepLinkUtils {

    public static HashMap<String, String> parseUriDeepLink(Uri uri){
        HashMap<String,String> hash = new HashMap<>();

        List<String> pathSegment = new ArrayList<>();
        pathSegment.addAll(uri.getPathSegments());

        try {
            // When the host is s, no segments are parsed. The map stays empty, fails isValid and
            // becomes notValid. A null host throws inside the try and ends the same way.
            if(!uri.getHost().equals("s")) {
                // Leading segments are dropped up to the first s, card, menu or coupons, so any
                // prefix before the first key is ignored.
                while (pathSegment.size() > 0 && !pathSegment.get(0).equals("s")&&!pathSegment.get(0).equals("card")&&!pathSegment.get(0).equals("menu")&&!pathSegment.get(0).equals("coupons"))
                    pathSegment.remove(0);

                // The remaining segments pair up as key and value. For example, card/12/menu gives
                // card→12 and menu→null.
                for (int i = 0; i < pathSegment.size(); i = i + 2) {
                    if (pathSegment.size() > i + 1)
                        hash.put(pathSegment.get(i), pathSegment.get(i + 1));
                    else {
                        hash.put(pathSegment.get(i), null);
                        // A trailing key with no value is accepted only if card, coupons, menu or
                        // premi is already in the map. Otherwise the thrown exception turns the
                        // result into notValid.
                        if(!hash.keySet().contains("card") && !hash.keySet().contains("coupons") && !hash.keySet().contains("menu") && !hash.keySet().contains("premi"))
                            throw new Exception("deeplink non valido");
                    }
                }
            }
        } catch (Exception e) {
            hash = new HashMap<>();
            hash.put("notValid","notValid");
        }

        if(!isValid(hash)){
            hash = new HashMap<>();
            hash.put("notValid","notValid");
        }
        return hash;
    }

    private static boolean isValid(HashMap<String, String> link) {

        // The menu key alone does not pass, so a map holding only menu is replaced by notValid.
        return link.containsKey("s") ||link.containsKey("card") || link.containsKey("coupons");
    }

    /**
     * Segments are pushed in order, so the last segment is on top and pops return them in reverse.
     */
    public static Stack<String> getParametersStack(Uri uri){
        Stack<String> stack = new Stack<>();
        for (String item:uri.getPathSegments()){
            stack.push(item);
        }

        return stack;
    }
}
