/*
 * Gson body that wraps a username as {"xilnex":{"username":...}}. The constructor builds the
 * nested object, and no provider key is included.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class XilnexUsernameRequest {

   @SerializedName("xilnex")
   private XilnexUsername xilnex;

   public XilnexUsernameRequest(String username) {
        this.xilnex = new XilnexUsername(username);
    }



   public static class XilnexUsername {

        @SerializedName("username")
        private String username;

        public XilnexUsername(String username) {
            this.username = username;
        }
    }
}
