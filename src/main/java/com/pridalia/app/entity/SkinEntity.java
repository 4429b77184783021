/*
 * Holds a public int id and an image string, read and written directly with no accessors.
 */
package com.pridalia.app.entity;

public class SkinEntity {
    public int id;
    public String image;
}
