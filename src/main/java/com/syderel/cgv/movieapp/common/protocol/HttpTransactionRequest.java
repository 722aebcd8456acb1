/*
 * Holds the URL, method, expected content type and RestTemplate for one HTTP exchange, and leaves
 * the sending itself to subclasses through the two abstract execute methods. Subclasses supply the
 * request callback, the response extractor and the converter registration. The protected inner
 * callback and extractor classes are ready-made pieces they can return, and these pick message
 * converters from the shared RestTemplate in list order. Request headers are built from a map plus
 * an Accept header taken from the current content type. Each request written or response read
 * through the inner classes is passed to the logging methods inherited from HttpTransactionLogger.
 * Every constructor ends in the four-argument one, which hands the RestTemplate's request factory
 * to modifyRequestFactory before any request is made.
 */
package com.syderel.cgv.movieapp.common.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.HttpMessageConverterExtractor;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate 을 사용해 HttpTransaction 하는 구현체
 * 하위 클래스 중에 XML이나, Protobuffer등을 사용해야 할 경우 얼마든지 바꿔 사용 가능하다.
 */
public abstract class HttpTransactionRequest implements HttpTransactionLogger {
    /**
     * Chooses the Accept media type used by createHttpHeaders(Map); DEFAULT maps to the wildcard
     * media type, so the server may answer in any format.
     */
    public enum ContentType {
        DEFAULT(MediaType.ALL),
        XML(MediaType.APPLICATION_XML),
        JSON(MediaType.APPLICATION_JSON);

        public final MediaType type;

        ContentType(MediaType type) {
            this.type = type;
        }
    }

    public enum Method {
        GET(HttpMethod.GET),
        POST(HttpMethod.POST);

        public final HttpMethod method;

        private Method(HttpMethod method) {
            this.method = method;
        }
    }

    /**
     * Final, but its converter list is changed in place by addMessageConverter, and the inner
     * callback and extractor classes read that list each time they run.
     */
    private final RestTemplate restTemplate;
    /**
     * These three fields are changed by the public setters, so one request object can be pointed
     * at another URL, method or Accept type between calls.
     */
    private String url;
    private Method method;
    private ContentType contentType;

    public HttpTransactionRequest(String url) {
        // With only a URL the request defaults to GET, a new RestTemplate and ContentType.DEFAULT.
        this(Method.GET, url);
    }

    public HttpTransactionRequest(Method method, String url) {
        this(method, url, new RestTemplate());
    }

    /**
     * RestTemplate을 지정하여 생성하게 되는 생성자.
     */
    public HttpTransactionRequest(Method method, String url, RestTemplate restTemplate) {
        this(method, url, restTemplate, ContentType.DEFAULT);
    }

    /**
     * RestTemplate과 ContentType을 지정하여 생성하게 되는 생성자.
     * 생성 시 modifyRequestFactory로 RestTemplate의 RequestFactory를 넘겨준다.
     */
    public HttpTransactionRequest(Method method, String url, RestTemplate restTemplate, ContentType contentType) {
        this.url = url;
        this.restTemplate = restTemplate;
        this.method = method;
        this.contentType = contentType;

        // Runs inside this constructor after the fields are set, so a subclass override sees these
        // fields, but the subclass's own instance fields still hold their default values.
        modifyRequestFactory(restTemplate.getRequestFactory());
    }

    /**
     * HttpHeaders 생성하는 메서드
     */
    private HttpHeaders createHttpHeaders(String... key) {
        // Each name becomes both key and value, e.g. ("a", "b") gives the headers a: a and b: b,
        // plus the Accept header from the current content type.
        return createHttpHeaders(convertStringToMap(key));
    }

    /**
     * HttpHeaders 생성하는 메서드
     */
    protected HttpHeaders createHttpHeaders(Map<String, String> headers) {
        // The content type is read at call time, so a setContentType call only affects headers
        // built after it.
        return createHttpHeaders(headers, getContentType().type);
    }

    /**
     * HttpHeaders 생성하는 메서드
     */
    protected HttpHeaders createHttpHeaders(Map<String, String> headers, MediaType requestMediaType) {
        return createHttpHeaders(headers, Collections.<MediaType>singletonList(requestMediaType));
    }

    /**
     * HttpHeaders 생성하는 메서드
     */
    protected HttpHeaders createHttpHeaders(Map<String, String> headers, List<MediaType> requestMediaTypes) {
        HttpHeaders requestHeaders = new HttpHeaders();
        // Accept is set first; a key named Accept in the map is appended as an extra value rather
        // than replacing it.
        requestHeaders.setAccept(requestMediaTypes);
        // An empty map gives headers that hold only Accept.
        for (String key : headers.keySet()) {
            requestHeaders.add(key, headers.get(key));
        }
        return requestHeaders;
    }

    /**
     * 원하는 MessageConverter가 없는 경우 추가할 수 있다.
     *
     * @param httpMessageConverter the message converter to add
     */
    protected <T> void addMessageConverter(HttpMessageConverter<T> httpMessageConverter) {
        // Appends to the end of the list; converters are tried in list order, so a new one is used
        // only where no earlier converter already accepts the type.
        restTemplate.getMessageConverters().add(httpMessageConverter);
    }

    /**
     * 구성된 MessageConverter에 기본 변환타입이 존재하지 않는 경우 구성해줄 수 있다.
     *
     * @param requesetMessageConverters converter to registe
     */
    protected abstract <T> void addMessageConverters(HttpMessageConverter<T>... requesetMessageConverters);

    /**
     * Request에 사용되는 Callback을 구성한다.
     */
    protected abstract <T> RequestCallback getRequestCallback(Class<T> responseType, HttpEntity<?> headers);

    /**
     * ResponseType에 따라 ResponseExtractor를 구성한다.
     */
    protected abstract <T> ResponseExtractor<?> getResponseExtractor(Class<T> responseType);

    /**
     * RequestEntity 생성한다.
     */
    protected <T> HttpEntity<?> getHttpEntity(HttpHeaders headers) {
        // A header-only entity has no body, so HttpEntityRequestCallback sends Content-Length 0
        // for it unless a length is already set.
        return new HttpEntity(headers);
    }

    /**
     * RequestEntity 생성한다.
     */
    protected <T> HttpEntity<?> getHttpEntity(HttpHeaders headers, T data) {
        return new HttpEntity(data, headers);
    }

    /**
     * key, value가 모두 동일한 Map을 생성한다.
     */
    protected Map<String, String> convertStringToMap(String[] strings) {
        // Duplicate strings collapse into one entry, and an empty array gives an empty map.
        Map<String, String> map = new HashMap<String, String>();
        for (String s : strings) {
            map.put(s, s);
        }
        return map;
    }

    /**
     * Returns the ContentType to request
     */
    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Returns the HttpMethod to request
     */
    public Method getMethod() {
        return method;
    }

    /**
     * Returns the RestTemplate
     */
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Returns the requested URL(Absolute path)
     */
    public String getUrl() {
        return url;
    }

    /**
     * 생성 시 RestTemplate의 RequestFactory를 수정할 수 있다.
     */
    protected abstract void modifyRequestFactory(ClientHttpRequestFactory RequestFactory);

    /**
     * 통신을 실행하는 유도메서드
     * 외부에서 ResponseType만 지정하면 RequestBodyParameter를 사용하지 않는 메서드를 제공한다.
     */
    public abstract <T> HttpResponseData<T> execute(Class<?> responseType) throws Exception;

    /**
     * 통신을 실행하는 유도메서드
     * 외부에서 ResponseType과 AttachedEntity를 통해 RequestBody를 지정하여 메서드를 제공한다.
     */
    public abstract <T, E> HttpResponseData<T> execute(Class<?> responseType, E attachedEntity) throws Exception;

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Change the HttpMethod to request
     */
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * Changes the URL (absolute path)
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An AcceptHeaderRequestCallback that sets the request {@code Accept} header based on the given response
     * type, and the configured {@code HttpMessageConverter} object.
     */
    protected class AcceptHeaderRequestCallback implements RequestCallback {

        private final Class<?> responseType;

        /**
         * A null responseType leaves the request's Accept header as it is.
         */
        protected AcceptHeaderRequestCallback(Class<?> responseType) {
            this.responseType = responseType;
        }

        public void doWithRequest(ClientHttpRequest request) throws IOException {
            if (responseType != null) {
                List<MediaType> allSupportedMediaTypes = new ArrayList<MediaType>();
                for (HttpMessageConverter<?> messageConverter : getRestTemplate().getMessageConverters()) {
                    // A null media type asks whether the converter can read the type in any format
                    // it supports.
                    if (messageConverter.canRead(responseType, null)) {
                        for (MediaType supportedMediaType : messageConverter.getSupportedMediaTypes()) {
                            // Rebuilding from type and subtype drops the charset and any other
                            // parameter, e.g. application/json;charset=UTF-8 becomes
                            // application/json.
                            if (supportedMediaType.getCharSet() != null) {
                                supportedMediaType =
                                        new MediaType(supportedMediaType.getType(), supportedMediaType.getSubtype());
                            }
                            allSupportedMediaTypes.add(supportedMediaType);
                        }
                    }
                }
                // If no converter can read the type, the request keeps whatever Accept header it
                // already had.
                if (!allSupportedMediaTypes.isEmpty()) {
                    MediaType.sortBySpecificity(allSupportedMediaTypes);
                    request.getHeaders().setAccept(allSupportedMediaTypes);
                }
            }
        }
    }

    /**
     * Request Callback implementation
     * 요청 본문은 등록된 HttpMessageConverter의 write로 기록한다.
     */
    protected class HttpEntityRequestCallback extends AcceptHeaderRequestCallback {

        /**
         * Never null after construction; HttpEntity.EMPTY stands for no body and no headers.
         */
        private final HttpEntity<Object> requestEntity;

        protected HttpEntityRequestCallback(Object requestBody) {
            this(requestBody, null);
        }

        @SuppressWarnings("unchecked")
        protected HttpEntityRequestCallback(Object requestBody, Class<?> responseType) {
            super(responseType);
            // An HttpEntity is used as given, keeping its headers; any other non-null object is
            // wrapped with no headers, so no Content-Type is set for it.
            if (requestBody instanceof HttpEntity) {
                this.requestEntity = (HttpEntity<Object>) requestBody;
            } else if (requestBody != null) {
                this.requestEntity = new HttpEntity<Object>(requestBody);
            } else {
                this.requestEntity = HttpEntity.EMPTY;
            }
        }

        @SuppressWarnings("unchecked")
        public void doWithRequest(ClientHttpRequest httpRequest) throws IOException {
            // Accept is set first from the response type; the entity headers are copied after it
            // with putAll, so an Accept header in the entity replaces it.
            super.doWithRequest(httpRequest);
            if (!requestEntity.hasBody()) {
                HttpHeaders httpHeaders = httpRequest.getHeaders();
                HttpHeaders requestHeaders = requestEntity.getHeaders();
                if (!requestHeaders.isEmpty()) {
                    httpHeaders.putAll(requestHeaders);
                }
                // -1 means no Content-Length header is set, so a bodiless request then declares
                // length 0.
                if (httpHeaders.getContentLength() == -1) {
                    httpHeaders.setContentLength(0L);
                }

                // Request 메세지 로그
                logRequest(httpHeaders, requestEntity.getBody());
            } else {
                Object requestBody = requestEntity.getBody();
                Class<?> requestType = requestBody.getClass();
                HttpHeaders requestHeaders = requestEntity.getHeaders();
                // May be null when the entity has no Content-Type; canWrite then accepts any
                // format the converter writes, and write uses the converter's default type.
                MediaType requestContentType = requestHeaders.getContentType();
                for (HttpMessageConverter<?> messageConverter : getRestTemplate().getMessageConverters()) {
                    // The first converter in list order that can write the body's runtime class is
                    // used, and later ones are not tried.
                    if (messageConverter.canWrite(requestType, requestContentType)) {
                        if (!requestHeaders.isEmpty()) {
                            // Headers are copied before write because the converter writes the
                            // body, and may add a Content-Type, straight into the request.
                            httpRequest.getHeaders().putAll(requestHeaders);
                        }

                        HttpMessageConverter<Object> objectConverter = (HttpMessageConverter<Object>) messageConverter;
                        objectConverter.write(requestBody, requestContentType, httpRequest);

                        // Request 메세지 로그
                        logRequest(httpRequest.getHeaders(), requestBody);
                        // Returning here skips the exception below; the log call above sees the
                        // headers as they stand after the converter wrote the body.
                        return;
                    }
                }

                // Reached only when no registered converter accepts the body's class together with
                // its content type.
                String message = "Could not write request: no suitable HttpMessageConverter found for request type [" + requestType.getName() + "]";
                if (requestContentType != null) {
                    message += " and content type [" + requestContentType + "]";
                }
                throw new RestClientException(message);
            }
        }
    }

    /**
     * Response Extractor implementation
     *
     * @param <T> the entity type
     */
    protected class ResponseEntityResponseExtractor<T> implements ResponseExtractor<ResponseEntity<T>> {

        private final HttpMessageConverterExtractor<T> delegate;

        public ResponseEntityResponseExtractor(Class<T> responseType) {
            // A null or Void response type means the response body is never read.
            if (responseType != null && !Void.class.equals(responseType)) {
                this.delegate = new HttpMessageConverterExtractor<T>(responseType, getRestTemplate().getMessageConverters());
            } else {
                this.delegate = null;
            }
        }

        public ResponseEntity<T> extractData(ClientHttpResponse response) throws IOException {
            if (this.delegate != null) {
                // The delegate uses the first converter that can read the response's Content-Type
                // into responseType, and gives null when the response has no body.
                T body = this.delegate.extractData(response);

                // Response 메세지 로그
                logResponse(response.getStatusCode().value(), response.getHeaders(), body);

                return new ResponseEntity<T>(body, response.getHeaders(), response.getStatusCode());
            } else {
                // Response 메세지 로그
                logResponse(response.getStatusCode().value(), response.getHeaders(), null);

                // Without a delegate the body is left unread, and the result carries only the
                // headers and status.
                return new ResponseEntity<T>(response.getHeaders(), response.getStatusCode());
            }
        }
    }
}
