/*
 * Tracks impressions and hits for one named ad and derives a ratio and a score from a shared
 * divisor beta. updateRatio sets ratio from impressions, then updateScore sets score from hits
 * minus that ratio, so calling them in this order keeps score current. compareTo sorts by score
 * ascending.
 */
package app.ads.loader;

import crypto.StringDecoder;

import android.annotation.SuppressLint;

/**
 * it encapsulate the ad unit statistics for each Ad ie ,
 * Ad Name , ratio , impressions, hits , score
 */
@SuppressLint("NamingConventionWarning")
public class AdStats implements Comparable<AdStats>
{
  //Ad name
  private String name;
  
  private int impressions;
  
  //impressions divided by the value passed to updateRatio
  private double ratio;
  
  private boolean reset;
  
  private double score;
  
  private int hits;
  
  public AdStats(String name) {
    // Starts with zero impressions marked as reset; the two-argument form marks the given count as
    // not reset.
    this(name, 0, true);
  }
  
  public AdStats(String name, int impress) {
    this(name, impress, false);
  }
  
  public AdStats(String name, int impress, boolean reset) {
    this.name = name;
    this.impressions = impress;
    this.reset = reset;
    this.ratio = 0.0D;
    this.score = 0.0D;
    this.hits = 0;
  }
  
  public void setImpressions(int impress) {
    this.impressions = impress;
    this.reset = false;
  }
  
  public void updateScore(double beta) {
    // With hits 3, beta 10 and ratio 0.2, epsilon is 0.3 and score 0.1; a beta of zero or less
    // makes epsilon 0, so score is minus the ratio.
    double epsilon = (beta > 0.0D) ? (this.hits / beta) : 0.0D;
    this.score = epsilon - this.ratio;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void incrementHits() {
    this.hits++;
  }
  
  public int getHits() {
    return this.hits;
  }
  
  public boolean isReset() {
    return this.reset;
  }
  
  public double getRatio() {
    return this.ratio;
  }
  
  public int getImpressions() {
    return this.impressions;
  }
  
  @Override
  public int compareTo(AdStats other) {
    if (other.getScore() > getScore())
      return -1; 
    if (other.getScore() == getScore())
      return 0; 
    return 1;
  }
  
  @Override
  public String toString() {
    return 
      getName() + StringDecoder.decodeByteMiddle(new byte[] {}, (byte)-88, new byte[] {}) + getImpressions() + StringDecoder.decodeByteMiddle(new byte[] {}, (byte)-88, new byte[] {}) + getRatio() + StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)-88) + getScore() + StringDecoder.decodeByteMiddle(new byte[] {}, (byte)-88, new byte[] {}) + getHits() + StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)-88);
  }
  
  public double getScore() {
    return this.score;
  }
  
  public void reset() {
    this.impressions = 0;
    this.reset = true;
  }
  
  public void updateRatio(double beta) {
    // Zero or negative beta yields ratio 0 instead of dividing; for example, 5 impressions over
    // beta 20 give 0.25.
    if (beta <= 0.0D)
      this.ratio = 0.0D; 
    else
      this.ratio = this.impressions / beta;
  }
}
