/*
 * Groups two small types: MessageDataHolder carries one MessageCountEntity.DataBean stored at
 * construction and returned as the same reference, and EmptyWrapper has no members.
 */
package com.galtetra.data;

import com.galtetra.ugcentity.MessageCountEntity;

public class MessageCounts {

  public static class MessageDataHolder {
    MessageCountEntity.DataBean data;

    public MessageDataHolder(MessageCountEntity.DataBean data) {
      this.data = data;
    }

    public MessageCountEntity.DataBean getData() {
      return data;
    }
  }

  public static class EmptyWrapper {

  }
}
