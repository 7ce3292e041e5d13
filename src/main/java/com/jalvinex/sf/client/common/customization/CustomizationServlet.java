/*
 * Serves customized content over HTTP GET. The path after the servlet mapping names a
 * customization property, and that property's value is a classpath resource location. The resource
 * is streamed back with a content type chosen from its file extension. A request with no path or
 * with an unset property raises InvalidUrlException, and a property that points at a resource that
 * cannot be found gets a 404.
 */
package com.jalvinex.sf.client.common.customization;

import com.jalvinex.sf.client.util.InvalidUrlException;
import com.jalvinex.sf.common.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CustomizationServlet extends HttpServlet {

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        String pathInfo = request.getPathInfo();

        if (pathInfo == null) {
            throw new InvalidUrlException(request.getRequestURI());
        }

        // get rid of leading forward slash
        String propertyId = pathInfo.substring(1);

        // get the page location from the property file
        String pageLocation = Customization.getPropertyValue(propertyId);

        if (StringUtil.isEmpty(pageLocation)) {
            throw new InvalidUrlException(request.getRequestURI());
        }

        // open a stream to the page
        InputStream inputStream = CustomizationServlet.class.getResourceAsStream(pageLocation);
        if (inputStream == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The content type is set before the output stream is obtained and written to.
        response.setContentType(getContentType(pageLocation));

        // copy the stream to the response
        try {
            OutputStream outputStream = response.getOutputStream();
            // Copies in 512-byte chunks until read returns -1 at end of stream. The finally block
            // closes the resource stream even if writing to the response fails.
            byte[] bf = new byte[512];
            int len;

            while ( (len = inputStream.read(bf)) != -1) {
                outputStream.write(bf, 0, len);
            }
        } finally {
            // close the stream
            inputStream.close();
        }
    }

    /**
     * MimetypesFileTypeMap looks only at the file extension of the path. An extension it does not
     * know maps to application/octet-stream.
     */
    private String getContentType(String imagePath) {
        MimetypesFileTypeMap mimetypeMap = new MimetypesFileTypeMap();
        return mimetypeMap.getContentType(imagePath);
    }

}
