/*
 * Holds a magazine's cover image address, link and sort position, set once in the constructor;
 * natural ordering follows the order field.
 */
package com.store.online.unofficial.helpers;

import androidx.annotation.NonNull;

public class Magazine implements Comparable<Magazine> {
    private String image, url;
    private int order;

    public Magazine(String image, String url, int order) {
        this.image = image;
        this.url = url;
        this.order = order;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int compareTo(@NonNull Magazine magazine) {
        // Ascending by order: order 2 against order 5 gives -3, so the first sorts before the
        // second.
        return this.getOrder() - magazine.getOrder();
    }
}
