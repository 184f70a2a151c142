package com.galtetra.data.holder;

/**
 * Holds two ints fixed at construction; the one-argument form sets second to 0, so new
 * IndexPairHolder(3) reads back as first 3, second 0.
 */
public class IndexPairHolder {

  private int first;
  private int second;

  public int getSecond() {
    return second;
  }

  public IndexPairHolder(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public IndexPairHolder(int first) {
    this.first = first;
    this.second = 0;
  }

  public int getFirst() {
    return first;
  }
}
