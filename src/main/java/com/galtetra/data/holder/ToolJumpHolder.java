package com.galtetra.data.holder;

import com.galtetra.ugcentity.ToolsInfo;

/**
 * Pairs a name string with a ToolsInfo jump-info object; both are stored as given at construction
 * and returned unchanged by their getters.
 */
public class ToolJumpHolder {

  private String name;
  private ToolsInfo.Tools.JumpInfo jumpInfo;

  public ToolJumpHolder(String name, ToolsInfo.Tools.JumpInfo jumpInfo) {
    this.name = name;
    this.jumpInfo = jumpInfo;
  }

  public String getName() {
    return name;
  }

  public ToolsInfo.Tools.JumpInfo getJumpInfo() {
    return jumpInfo;
  }
}
