package com.galtetra.mall.entity;

/**
 * Holds a row and column index pair, both set at construction.
 */
public class Position {
    public int row;
    public int column;

    public Position(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
