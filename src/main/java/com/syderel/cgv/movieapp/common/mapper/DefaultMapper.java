/*
 * Base for request mappers that fetch XML from a server and read values out of it. A subclass sets
 * a URL, may supply form fields through getBody, and does its work in load, where getNode sends
 * the request and returns the parsed tree for the null-tolerant read helpers. communicate runs
 * load on an AsyncTask and reports SUCCESS or FAIL to a listener on the main thread. getNode
 * stores a user-facing message in errorMsg for each failure it catches. User id and ssn come from
 * the shared CommonDatas login state at construction and again on setUserInfo.
 */
package com.syderel.cgv.movieapp.common.mapper;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.basexmlparser.XMLInternalNode;
import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.basexmlparser.XMLParser;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.env.Constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;

public abstract class DefaultMapper {

    /**
     * Log tag for all of getNode's request and response traces.
     */
    private static final String TRANSACTION = "Transaction";

    /**
     * Callback for communicate: onComplete receives this mapper and one of the two codes below, so
     * the caller can read parsed fields or getErrorMsg from it.
     */
    public interface CommunicationCompleteListener {
        int SUCCESS = 0;
        int FAIL = 1;

        public void onComplete(DefaultMapper mapper, int type);
    }

    /**
     * Built once per instance. For example, release 10 on a device whose maker is X and model is Y
     * gives "CGV Android 10/X Y/APP VERSION 561", which is sent as User-Agent on both GET and
     * POST.
     */
    private final String userAgent = "CGV Android "
            + Build.VERSION.RELEASE + "/"
            + Build.MANUFACTURER + " "
            + Build.MODEL + "/"
            + "APP VERSION 561";

    protected CommonDatas commonDatas;

    /**
     * Stays set until it is overwritten. CommTask only fills in its default message when this is
     * empty.
     */
    private String errorMsg;

    /**
     * Target of getNode. It stays null until setUrl is called, and a null value makes getNode fail
     * through its generic catch.
     */
    private URL url;
    private CommunicationCompleteListener listener;

    private String appType = "";

    private String id = "";
    private String ssn = "";

    public String testid = "";

    /**
     * One parser serves every getNode call on this instance; setXmlparser replaces it.
     */
    protected XMLParser xmlparser = new XMLParser();
    /**
     * getNode returns its tree rather than storing it here, so this holds only what a subclass or
     * setNode puts in it.
     */
    protected XMLNode node = null;

    /**
     * Fixes appType to "0" and derives id and ssn from CommonDatas. A non-member gets id "guest"
     * and ssn ":" plus the stored ssn. A member gets the stored id and ssn joined to ipin, e.g.
     * "A:B". Anyone else gets the stored id and an empty ssn.
     */
    public DefaultMapper() {
        setAppType("0");
        commonDatas = CommonDatas.getInstance();
        if (commonDatas.isNonMemberLogin()) {
            setId("guest");
        } else {
            setId(commonDatas.getUserId());
        }
        if (commonDatas.isMemberLogin()) {
            setSsn(commonDatas.getUserSsn() + ":" + commonDatas.getUserIpin());
        } else if (commonDatas.isNonMemberLogin()) {
            setSsn(":" + commonDatas.getUserSsn());
        } else {
            setSsn("");
        }
    }

    /**
     * Sends one request to url and returns the parsed response root. Both request objects are
     * built, but only the chosen one is sent: POST when getBody returns a list, GET when it
     * returns null. Any failure stores a message in errorMsg chosen by exception type and is
     * rethrown, and the client is shut down on every path.
     */
    protected XMLNode getNode() throws Exception {
        List<BasicNameValuePair> reqParams = getBody();

        BasicHttpParams httpParams = null;
        InputStream is = null;
        HttpClient mHttpClient = null;

        try {
            HttpGet httpGet = new HttpGet(url.toURI());
            HttpPost httpPost = new HttpPost(url.toURI());

            // A request body switches the transaction to POST
            int isPOST = 0;

            // Appends two fixed fields to the very list getBody returned, changing it in place.
            // That list must therefore be mutable; an unmodifiable one throws
            // UnsupportedOperationException, which ends in the generic catch.
            if (reqParams != null ) {
                reqParams.add(new BasicNameValuePair("regsite", "APP_ANDROID"));
                reqParams.add(new BasicNameValuePair("appType", "0"));
                isPOST = 1;
            }

            CJLog.d(TRANSACTION, "=============== TRANSACTION HTTP URL ================");
            CJLog.d(TRANSACTION, "URL : " + url);
            if (isPOST == 1) {
                CJLog.d(TRANSACTION, "HTTP METHOD :: POST");
            } else {
                CJLog.d(TRANSACTION, "HTTP METHOD :: GET");
            }
            CJLog.d(TRANSACTION, "=====================================================");

            // Both branches set the same nine headers and differ only in the request object, so a
            // header added to one must be added to the other.
            if (isPOST == 1) {
                httpPost.setHeader("User-Agent", userAgent);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
                httpPost.setHeader(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext()));
            } else {
                httpGet.setHeader("User-Agent", userAgent);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
                httpGet.setHeader(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext()));
            }

            // 전송할 헤더 정보 수집
            Header[] requestEntities;
            // The headers are read back from the request that will be sent, only for the log
            // below.
            if (isPOST == 1) {
                requestEntities = httpPost.getAllHeaders();
            } else {
                requestEntities = httpGet.getAllHeaders();
            }

            // 헤더가 있을 경우 log에 내용을 기록한다.
            // 전송 헤더 및 Entity 로그 출력
            if (requestEntities.length > 0) {
                CJLog.d(TRANSACTION, "============ HTTP Request Header INFO ============");
                for (int i = 0; i < requestEntities.length; i++) {
                    CJLog.d(TRANSACTION, "[" + requestEntities[i].getName() + "]:[" + requestEntities[i].getValue() + "]");
                }
                CJLog.d(TRANSACTION, "==================================================");
            } else {
                CJLog.d(TRANSACTION, "HTTP Request Header Data is empty.");
            }

            // The form body is URL-encoded as UTF-8 and attached only for POST; a GET carries only
            // what is already in url.
            if (isPOST == 1) {
                // Entity 정보를 설정
                httpPost.setEntity(new UrlEncodedFormEntity(reqParams, "UTF-8"));

                CJLog.d(TRANSACTION, "============== HTTP Request Entity INFO =============");
                CJLog.d(TRANSACTION, reqParams.toString());
                CJLog.d(TRANSACTION, "=====================================================");
            }

            // Connect and read timeouts are both 30000 ms. Exceeding them raises
            // ConnectTimeoutException or SocketTimeoutException, which map to the delay message
            // below.
            httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);

            // A new client is made on each call, and the finally block shuts its connection
            // manager down, so no connection is pooled between requests.
            mHttpClient = new DefaultHttpClient(httpParams);

            // response에 Server의 응답을 담는다.
            HttpResponse response = null;

            if (isPOST == 1) {
                response = mHttpClient.execute(httpPost);
            } else {
                response = mHttpClient.execute(httpGet);
            }

            // Only 200 counts as success. Any other code, 204 included, throws an IOException that
            // the IOException clause turns into the general network message.
            StatusLine statusLine = response.getStatusLine();

            // HTTP Error 여부 판단
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

                CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
                CJLog.d(TRANSACTION, "Transaction Status Code : " + statusLine.getStatusCode());
                CJLog.d(TRANSACTION, "=====================================================");

                // 응답시 전달 헤더 정보 수집
                Header[] responseEntities = response.getAllHeaders();
                if (responseEntities.length > 0) {
                    CJLog.d(TRANSACTION, "============ HTTP Response Header INFO ============");
                    for (int i = 0; i < responseEntities.length; i++) {
                        CJLog.d(TRANSACTION, "[" + responseEntities[i].getName() + "]:[" + responseEntities[i].getValue() + "]");
                    }
                    CJLog.d(TRANSACTION, "==================================================");
                }

                // Body Content의 정보를 InputStream으로 가져올 수 있다.
                HttpEntity entity = response.getEntity();
                // Buffering lets the body be read twice: once into bodyString for the log, then
                // again as the stream handed to the parser.
                BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);

                String bodyString = EntityUtils.toString(bufferedHttpEntity);

                // Response Body Entity Data 로그로 출력
                CJLog.d(TRANSACTION, "============ HTTP Response Entity INFO ============");
                CJLog.d(TRANSACTION, bodyString);
                CJLog.d(TRANSACTION, "==================================================");

                is = bufferedHttpEntity.getContent();

                // The parse is where SAXException and ParserConfigurationException can arise; both
                // are caught below.
                return xmlparser.parse(is);
            } else {
                CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
                CJLog.d(TRANSACTION, "Transaction Status Error Code : " + statusLine.getStatusCode());
                CJLog.d(TRANSACTION, "=====================================================");
                // Only the reason phrase goes into the exception text; the numeric code is just
                // logged.
                throw new IOException("HTTP error: " + statusLine.getReasonPhrase());
            }

        } catch (SAXException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;
        } catch (UnknownHostException e) {
            // A failed host lookup gets its own message, separate from the general one.
            e.printStackTrace();

            errorMsg = "네트워크에 접속할 수 없습니다\n네트워크 연결 상태를 확인하신 후\n다시 이용해주세요.";
            throw e;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;

        } catch (ConnectTimeoutException e) {
            e.printStackTrace();

            errorMsg = "서비스 연결이 잠시 지연되고 있습니다.\n잠시 후 다시 이용해주세요.";
            throw e;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();

            errorMsg = "서비스 연결이 잠시 지연되고 있습니다.\n잠시 후 다시 이용해주세요.";
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;

        } catch (IOException e) {
            e.printStackTrace();

            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;

        } catch (Exception e) {
            errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
            throw e;
        } finally {
            // The client is still null when a failure comes before it is built, hence the check.
            if (mHttpClient != null) {
                mHttpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Returns an empty XMLNode instead of null for a null parent, so lookups can be chained;
     * otherwise returns whatever queryNode gives.
     */
    protected XMLNode getSubNode(XMLNode node, String name) {
        if (node == null) {
            return new XMLNode();
        }
        return node.queryNode(name);
    }

    /**
     * Returns the child's generateXML text, or "" when the parent is null or the child is missing.
     */
    protected String getSubNodeValue(XMLNode parent, String string) {
        String ret = null;
        if (parent == null) {
            return "";
        }
        XMLNode childnode = parent.queryNode(string);

        if (childnode != null) {
            ret = childnode.generateXML();
        } else {
            ret = "";
        }
        return ret;
    }

    /**
     * Same lookup and empty-string rules as getSubNodeValue.
     */
    protected String getValue(XMLNode parent, String string) {
        String ret = null;
        if (parent == null) {
            return "";
        }
        XMLNode childnode = parent.queryNode(string);

        if (childnode != null) {
            ret = childnode.generateXML();
        } else {
            ret = "";
        }
        return ret;
    }

    /**
     * Parses a child's generated text as an int. It returns -1 for a null parent, a missing child,
     * or text that Integer.valueOf rejects. For example, "12" gives 12 while "12a" gives -1, so a
     * real -1 cannot be told apart from these cases.
     */
    protected int getValueByInt(XMLNode parent, String string) {
        int ret = -1;
        String retString = null;
        if (parent == null) {
            return ret;
        }
        XMLNode childnode = parent.queryNode(string);

        if (childnode != null) {
            retString = childnode.generateXML();
        } else {
            retString = "-1";
        }

        // A failed parse is swallowed and ret keeps its -1 default.
        try {
            ret = Integer.valueOf(retString);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * The cast comes before the null check and still works, because casting null succeeds. A node
     * of another XMLNode type throws ClassCastException here.
     */
    protected String getAttributeByNode(XMLNode node, String string) {
        String ret;
        XMLInternalNode internalNode = (XMLInternalNode) node;

        if (internalNode == null) {
            return "";
        }

        ret = internalNode.attributes.get(string);

        return ret;
    }

    /**
     * Casts queryNodes' result to ArrayList, which throws ClassCastException for any other List
     * type; getThirdSubNodes returns the result without a cast.
     */
    protected ArrayList<XMLNode> getSubNodes(XMLNode node, String string) {
        if (node == null) {
            return new ArrayList<XMLNode>();
        }
        return (ArrayList<XMLNode>) node.queryNodes(string);
    }

    protected List<XMLNode> getThirdSubNodes(XMLNode node, String string) {
        if (node == null) {
            return new ArrayList<XMLNode>();
        }
        return node.queryNodes(string);
    }

    /**
     * The default null makes getNode send a GET. A subclass returns a mutable list of form fields
     * to switch to POST.
     */
    public List<BasicNameValuePair> getBody() {
        return null;
    }

    /**
     * Re-applies the constructor's id and ssn rules, for when the CommonDatas login state changes
     * after this mapper was built.
     */
    public void setUserInfo() {
        if (commonDatas.isNonMemberLogin()) {
            setId("guest");
        } else {
            setId(commonDatas.getUserId());
        }
        if (commonDatas.isMemberLogin()) {
            setSsn(commonDatas.getUserSsn() + ":"
                    + commonDatas.getUserIpin());
        } else if (commonDatas.isNonMemberLogin()) {
            setSsn(":" + commonDatas.getUserSsn());
        } else {
            setSsn("");
        }
    }

    /**
     * Each call starts a new CommTask. The listener is replaced first, and every task still
     * running reports to the latest listener, because the field is read only when a task posts its
     * result.
     */
    public void communicate(CommunicationCompleteListener _listener) {
        setCommunicationCompleteListener(_listener);

        CommTask comm = new CommTask();
        comm.execute();
    }

    /**
     * Runs on the AsyncTask background thread, so it must not touch views. Any exception it throws
     * turns the run into FAIL.
     */
    public abstract void load() throws Exception;

    /**
     * The Integer params and progress types are unused; the result is SUCCESS or FAIL.
     */
    class CommTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            int ret = CommunicationCompleteListener.SUCCESS;
            try {
                load();
            } catch (Exception e) {
                // Keeps the specific message getNode stored and supplies the general one only when
                // none is set.
                if (TextUtils.isEmpty(getErrorMsg())) {
                    setErrorMsg("네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.");
                }
                ret = CommunicationCompleteListener.FAIL;
            }

            return ret;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Integer ret) {
            // Runs on the main thread; with no listener set, the result is dropped.
            if (listener != null) {
                listener.onComplete(DefaultMapper.this, ret);
            }
        }
    }

    public void setCommunicationCompleteListener(CommunicationCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * A malformed address is only printed, and url keeps its previous value, which may be null.
     */
    public void setUrl(String address) {
        try {
            url = new URL(address);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setNode(XMLNode node) {
        this.node = node;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public XMLParser getXmlparser() {
        return xmlparser;
    }

    public void setXmlparser(XMLParser xmlparser) {
        this.xmlparser = xmlparser;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public CommonDatas getCommonDatas() {
        return commonDatas;
    }

    public void setCommonDatas(CommonDatas commonDatas) {
        this.commonDatas = commonDatas;
    }
}
