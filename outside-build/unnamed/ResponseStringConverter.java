package unnamed;

import okhttp3.Response;

/**
 * Turns an OkHttp response into its body string and closes the response afterwards.
 */
public abstract class ResponseStringConverter extends ResponseConverter<String> {

    /**
     * Created with the converter and reused for every response it converts.
     */
    private ResponseParser parser = new ResponseParser();

    @Override
    public String convertResponse(Response response) throws Throwable {
        // Closed after parsing, since the body can no longer be read once closed; a parse error
        // closes it too.
        try {
            return parser.parse(response);
        } finally {
            response.close();
        }
    }
}
