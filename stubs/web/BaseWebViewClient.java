// Stand-in: AgentWeb's WebViewClient base (unserved): the framework WebViewClient.
package web;

public class BaseWebViewClient extends android.webkit.WebViewClient {
}
