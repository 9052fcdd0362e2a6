package http;

/**
 * Answer of an HttpGetRequest: the status code and the body (null when no body stream was opened).
 */
public class CarouselModel {

    public final int responseCode;
    public final String body;

    public CarouselModel(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }
}
