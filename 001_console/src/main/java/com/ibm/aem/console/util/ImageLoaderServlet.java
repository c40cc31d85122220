package com.ibm.aem.console.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the plug-in's images at /{@value #SERVLET_NAME}?bundle=&lt;id&gt;&amp;file=&lt;path&gt;.
 * The image is the class path resource of that path when there is one (only image types are
 * served), else a blank 1×1 PNG. All bundles share the one class path here.
 */
public class ImageLoaderServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** The servlet's path below the web application's context path. */
    public static final String SERVLET_NAME = "imageLoader";

    private static byte[] blankPng;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String file = request.getParameter("file");
        String path = file == null ? "" : file.replaceFirst("^/+", "");
        String type = URLConnection.guessContentTypeFromName(path);
        InputStream in = type != null && type.startsWith("image/")
                ? ImageLoaderServlet.class.getClassLoader().getResourceAsStream(path) : null;
        OutputStream out = response.getOutputStream();
        if (in == null) {
            byte[] png = getBlankPng();
            response.setContentType("image/png");
            response.setContentLength(png.length);
            out.write(png);
            return;
        }
        response.setContentType(type);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private static synchronized byte[] getBlankPng() throws IOException {
        if (blankPng == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", bytes);
            blankPng = bytes.toByteArray();
        }
        return blankPng;
    }
}
