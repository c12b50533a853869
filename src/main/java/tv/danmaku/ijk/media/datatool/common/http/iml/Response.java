/*
 * Result of an HTTP call (status code, message and body text), assembled through the nested
 * Builder in the same way as Request and read-only once built.
 */
package tv.danmaku.ijk.media.datatool.common.http.iml;

public final class Response {
    private int statusCode;
    private String message;
    private String responseBody;

    public Response() {
    }

    /**
     * Copies the builder's current values, so later builder calls do not change a Response that is
     * already built.
     */
    public Response(Builder builder) {
        this.statusCode = builder.statusCode;
        this.message = builder.message;
        this.responseBody = builder.responseBody;
    }

    public String message() {
        return message;
    }

    public String responseBody() {
        return responseBody;
    }

    public int statusCode() {
        return statusCode;
    }

    public static class Builder {
        private int statusCode;
        private String message;
        private String responseBody;

        public Builder() {
        }

        /**
         * Starts from an existing response, so one field can be replaced while the others are
         * kept.
         */
        public Builder(Response response) {
            this.statusCode = response.statusCode;
            this.message = response.message;
            this.responseBody = response.responseBody;
        }

        public Response build() {
            return new Response(this);
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder responseBody(String body) {
            this.responseBody = body;
            return this;
        }

        public Builder statusCode(int code) {
            this.statusCode = code;
            return this;
        }
    }
}
