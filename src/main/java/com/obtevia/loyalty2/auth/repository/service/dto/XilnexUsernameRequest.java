package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * The username is nested one level down, inside the xilnex field, rather than stored at the top
 * level.
 */
public class XilnexUsernameRequest {

   @x4.b_2("xilnex")
   private XilnexUsername xilnex;

   public XilnexUsernameRequest(String username) {
        this.xilnex = new XilnexUsername(username);
    }



   public static class XilnexUsername {

        @x4.b_2("username")
        private String username;

        public XilnexUsername(String username) {
            this.username = username;
        }
    }
}
