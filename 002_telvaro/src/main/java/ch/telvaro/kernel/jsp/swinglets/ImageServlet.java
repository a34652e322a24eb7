/*
 * Streams the SImage registered under the request's IMAGE_NAME parameter as image/gif and answers
 * 500 with the exception message on any failure.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A simple servlet responsible for sending the image.
 */
public class ImageServlet extends HttpServlet 
{

     public void doGet( HttpServletRequest  request,
                        HttpServletResponse response)
       throws ServletException, IOException
     {
         try
         {
         // ImageManager.get substitutes its placeholder for unknown names, so an unregistered name
         // still yields an image.
         SImage image = ImageManager.getManager().get(request.getParameter(SConstants.IMAGE_NAME));
         if (image == null)
         {
             response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                                "No image defined called "+request.getParameter(SConstants.IMAGE_NAME));
         }
        
         response.setContentType("image/gif");
         // SImage.paint writes the image bytes to the response stream, which the finally block
         // closes after success or error.
         image.paint(response.getOutputStream());
        }
        catch (Exception e) 
        {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               e.getMessage());
            return;
        } 
        finally
        {
            response.getOutputStream().close();
        }    
     }
}
