/*
 * Builds the HTML head and CTF banner shown at the top of integrated-app pages. One shared
 * instance from getInstance holds the project, base URL and session id of the request being
 * rendered. getStartTagData fills these from the request's IntegratedAppSupport, then emits a base
 * tag, a stylesheet link and script links, and fetches the banner over HTTP through getBanner,
 * which reads those fields. getStartTagData is synchronized so that one call's field values are
 * not overwritten by another call partway through.
 */
package com.galroto.ce.soap50.integratedapps.taglib;

import com.galroto.ce.soap50.integratedapps.util.IntegratedAppSupport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a helper class, that gets called by the <code>ViewButtonBarTag </code> to load the necessary code defining GalroTo Gear 
 * and other common CTF functionality
 */
public class RenderButtonBar {

	/**
	 * Path under the base URL that serves the banner fragment; getURL appends the project name
	 * after it.
	 */
	private String RELATIVE_PATH = "sfmain/do/topInclude";
	
    private String projectName = null;
    private String jsessionid = null;
	private String baseURL = null;
	/**
	 * Created by the first getInstance call and reused by every later caller.
	 */
	private static RenderButtonBar smInstance = null;
	
	public String getBaseURL(){
		return baseURL;
	}
	
	public void setBaseURL(String baseURL){
		this.baseURL = baseURL;
	}
	
	public String getJsessionid(){
		return jsessionid;
	}
	
	public void setJsessionid(String jsessionid){
		this.jsessionid = jsessionid;
	}
	
    private RenderButtonBar() {
    }

    /**
     * Start output followed by end output, which is just the start output because getEndTagData
     * returns an empty string.
     */
    public Object getHtml(HttpServletRequest request) {
        StringBuffer htmlString = new StringBuffer();
        htmlString.append(getStartTagData(request));
        htmlString.append(getEndTagData(request));
        return htmlString.toString();
    }

    /*
     * Returns the String to be inserted at the end tag of the view button taglib.
     * Default implementation returns empty string.
     */
    public String getEndTagData(HttpServletRequest request) {
        return "";
    }

    /*
     * Returns the String to be inserted at the start tag of the view button
     * taglib.
     */
    public synchronized String getStartTagData(HttpServletRequest request) {
            
		StringBuffer htmlString = new StringBuffer();
		// Expects an IntegratedAppSupport stored under "intAppSupport"; if it is absent, the null
		// dereference below is caught and an empty string is returned.
		IntegratedAppSupport appSupport = (IntegratedAppSupport) request
				.getAttribute("intAppSupport");
		try {
			setProjectName(appSupport.getProjectPath());
			// "sf" is appended with no slash, so a CTF base URL ending in "/" yields ".../sf";
			// composeCSSPath and composeJavaScriptLibPath both rely on this suffix.
			setBaseURL(appSupport.getCtfBaseUrl() + "sf");
			setJsessionid(appSupport.getWebSessionId());

			htmlString.append("<html><head>");
			htmlString.append("<base href=\"" + getBaseURL() + "\" />");
			htmlString.append("</head>");

			htmlString = composeCSSPath(htmlString);
			htmlString = composeJavaScriptLibPath((htmlString));

			// The banner is fetched only when a project path is known; a fetch that fails returns
			// null and adds nothing.
			if (projectName != null) {
                String banner = getBanner(getURL(projectName), request);
                if (banner != null) {
                    htmlString.append(banner);
                }
			}

		}
		catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
            e.printStackTrace();
        }
		return htmlString.toString();
    }    
    
    /**
     * For base ".../sf" and project "p1" the result is ".../sf/sfmain/do/topInclude/p1"; a slash
     * is added only where one is missing, and a null project stops the URL at topInclude.
     */
    private String getURL(String projectName) {
    	StringBuffer url = new StringBuffer();
		url.append(getBaseURL());
        if( !url.toString().endsWith( "/" ) ) { url.append( "/" ); }
        url.append(RELATIVE_PATH);
		if (projectName != null) { 
            if( !url.toString().endsWith( "/" ) ) { url.append( "/" ); } 
            url.append(projectName);
        }
		return url.toString(); 
    }
  
	private StringBuffer composeCSSPath(StringBuffer htmlString){
		// strip the trailing "sf" from the base URL
		String cssUrl = getBaseURL();
		cssUrl.trim();
		// Drops the last two characters, the "sf" added in getStartTagData, so ".../sf" gives
		// ".../css/styles_new.css"; a base shorter than two characters throws here, and
		// getStartTagData catches it.
		cssUrl = cssUrl.substring(0, cssUrl.length()-2);
		htmlString.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssUrl + "css/styles_new.css" + "\"" + " />"); 
		return htmlString;
	}
	
	private StringBuffer composeJavaScriptLibPath(StringBuffer htmlString){
		
		String baseUrl = getBaseURL();
		// Each path begins with "/" because the base URL here ends in "sf" without a trailing
		// slash.
		htmlString.append("<script language=\"JavaScript\" src=\"" + baseUrl + "/js/sf_functions.js\" type=\"text/javascript\"> </script>"); 
		htmlString.append("<script src=\"" + baseUrl + "/js/jquery/jquery.js\" type=\"text/javascript\"> </script>");
		htmlString.append("<script src=\"" + baseUrl + "/js/jump_to.js\" type=\"text/javascript\"> </script>"); 
		// yahoo-dom-event is loaded before the YUI container and menu files, which depend on it.
		htmlString.append("<script src=\"" + baseUrl + "/js/yui/yahoo-dom-event.js\" type=\"text/javascript\"> </script>"); 
		htmlString.append("<script src=\"" + baseUrl + "/js/yui/container_core-min.js\" type=\"text/javascript\"> </script>"); 
		htmlString.append("<script src=\"" + baseUrl + "/js/yui/menu-min.js\" type=\"text/javascript\"> </script>"); 
		return htmlString;
	}
	
    public void setProjectName( String projectName ) {
        this.projectName = projectName;
    }
    
    // replace the banner, marking the current pluggable component's button as selected
    public String replaceBanner( String htmlContent, HttpServletRequest request ) {
    	// Clears every existing selection first, so only the current component's button ends up
    	// selected.
    	htmlContent = htmlContent.replaceAll("Button Selected", "Button");
    	// Puts a one-pixel separator cell in front of each SelectedLeft cell.
    	htmlContent = htmlContent.replaceAll("<td class=\"SelectedLeft\">","<td class=\"VerticalSeparator\"><img height=\"40\"border=\"0\"width=\"1\"src=\"/sf-images/misc/white.gif\"/></td> <td class=\"SelectedLeft\">");
		// Finds the button whose onclick opens the pluggable component for the request's
		// projectName and plugId attributes and adds Selected to its class; the button must carry
		// the class "Button " with a trailing space.
		htmlContent = htmlContent.replaceAll("class=\"Button \" onclick=\"window.location='" + getBaseURL() + "/pluggable/do/viewPluggableComponent/" + request.getAttribute("projectName") + "/"+ request.getAttribute("plugId"), "class=\"Button Selected\" onclick=\"window.location='" + getBaseURL() + "/pluggable/do/viewPluggableComponent/" + request.getAttribute("projectName") + "/"+ request.getAttribute("plugId"));
		return htmlContent;
    }

    /**
     * Fetches the banner fragment from baseUrl with the request's linkId as the only query
     * parameter, sent under the user's JSESSIONID. It returns the HTML with its /sf links
     * rewritten to the full base URL, or null on a malformed URL or an I/O error.
     */
    public String getBanner(String baseUrl, HttpServletRequest request)
            throws IOException {
        StringBuffer sbuf = new StringBuffer();
        String bannerHtml = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        URL url = null;
        InputStreamReader isr = null;
		String linkId = (String) request.getAttribute("linkId");

		try {
			String view = "View";

			// The single-argument URLEncoder.encode uses the platform default charset.
			String urlString = baseUrl + "?" +
					URLEncoder.encode("linkId") + "=" +
					URLEncoder.encode(linkId);
	
			url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept-Language",request.getLocale().toString());
			// Sends the user's CTF session id so the banner is rendered within that user's
			// session.
			conn.setRequestProperty("Cookie"," JSESSIONID=" + getJsessionid());
			conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; WinNT4.0; en-US; rv:1.7.5) BloodRedSun/0.5");
			// A View value in the session is passed on once as a request header, then cleared so
			// later banner fetches do not repeat it.
			if (request.getSession().getAttribute(view) != null) {
				conn.setRequestProperty(view, (String) request.getSession().getAttribute(view));
				request.getSession().setAttribute(view, null);
			}
			conn.setDoInput(true);
			conn.connect();
			
			// The response is decoded as UTF-8, and each line gets its newline back because
			// readLine strips it.
			isr  = new InputStreamReader(conn.getInputStream(),"UTF-8");
			br = new BufferedReader(isr);
			String inputLine;
			while ((inputLine = br.readLine()) != null) {
				sbuf.append(inputLine + "\n");
			}
			
			bannerHtml = new String(sbuf.toString().getBytes("UTF-8"), "UTF-8");
            
			// Rewrites the root-relative /sf prefix in window.location handlers, and the about
			// link on the next line, to the full base URL.
			bannerHtml = bannerHtml.replaceAll("window.location='/sf", "window.location='" + getBaseURL());
			bannerHtml = bannerHtml.replaceAll("/sf/global/do/about", getBaseURL() + "/global/do/about");
		} 
		catch (MalformedURLException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
           // Closing the BufferedReader also closes the reader it wraps, so isr is closed directly
           // only when br was never created.
           try { if (br != null) { br.close(); } else if (isr != null) { isr.close(); } } catch(Exception e){ e.printStackTrace(); }
           if (conn != null) { conn.disconnect(); }
        }
        return bannerHtml;
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static RenderButtonBar getInstance() {
        if (smInstance != null) {

            return smInstance;
        }
        smInstance = new RenderButtonBar();
        return smInstance;
    }
}
