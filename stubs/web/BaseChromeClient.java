// Stand-in: AgentWeb's WebChromeClient base (unserved): the framework WebChromeClient.
package web;

public class BaseChromeClient extends android.webkit.WebChromeClient {
}
