package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Component;

/**
 * Component used by SImage to create images and track their loading.
 *
 */
class ImageComponent extends Component
{
    private final SImage owner;

    /**
     * SImage creates it only while its static component field is null.
     */
    ImageComponent( SImage owner )
    {
        this.owner = owner;
    }
}
