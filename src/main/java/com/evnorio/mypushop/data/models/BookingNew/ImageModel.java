/*
 * Holds image fields with public members: id, image string, owning shop and aspect ratio.
 */
package com.evnorio.mypushop.data.models.BookingNew;

public class ImageModel {
    public int id;
    public String image;
    public int shop;
    public double aspect_ratio;

    public ImageModel(){
    }
}
