/*
 * Wraps a single Edge2edge value that has a getter but no setter.
 */
package com.dortatia.android.network.dto;

public class AtbTakeover {

    private Edge2edge edge2edge;

    public Edge2edge getEdge2edge() {
        return edge2edge;
    }
}
