package org.intellij.lang.annotations;

@Deprecated
public final class cI6dH1_2 {
  
  private cI6dH1_2() {
    throw new AssertionError("JdkConstants should not be instantiated");
  }

  public @interface GKHfEz2C_2 {
  }

  public @interface csMIZ_u4cPH3y3k_2 {
  }

  public @interface Ac03q8v2_a5rfDi6WH_2 {
  }

  public @interface TnlfBnnUXCpvIR4zHAiF {
  }

  public @interface tGOB4RIp_2 {
  }

  public @interface lI2_2 {
  }

  public @interface q4RhCBOnOw6sVkkSg {
  }

  public @interface ubal4JZ3R_2 {
  }

  public @interface iotHNnavBSq6xwJchm_2 {
  }

  public @interface HJWXGQOXOYRwqhrdNX_2 {
  }

  public @interface If0k3sm_2 {
  }

  public @interface FpAoIFyiZrYPY3Ez_2 {
  }

  public @interface rZeiR4bQ_2 {
  }

  public @interface ugLkMOi6MJrX0G5H_2 {}

  public @interface nbk_2 {}

  public @interface xOTz4KHg_4e2f3Nx_2 {}

  public @interface cI6dH1_3 {}
}
