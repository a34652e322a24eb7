/*
 * Describes one clickable region by its shape kind and the geometry that kind uses: a Rectangle
 * for RECT, a centre Point and a radius for CIRCLE, and a Polygon for POLY, along with a text and
 * an optional SLink. The constructor chosen fixes the shape string and no setter changes it, so
 * calling setPolygon on an area built from a Rectangle still makes getShape report RECT. Fields
 * that belong to the other kinds stay null or zero, and no change events are fired.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class SArea {

  public static final String RECTANGLE = "RECT";
  public static final String CIRCLE = "CIRCLE";
  public static final String POLYGON = "POLY";


  /**
   * Defaults to RECTANGLE, which is why the two rectangle constructors don't assign it.
   */
  protected String      shape = RECTANGLE;

  protected Rectangle   rectangle;

  protected int         radius;

  protected Point       point;

  protected Polygon       polygon;

  protected String      text;

  protected SLink       link;

  public SArea(Rectangle rect, String text) {
    this.rectangle = rect;
    this.text = text;
  }

  public SArea(Rectangle rect, String text, SLink link) {
    this.rectangle = rect;
    this.text = text;
    this.link = link;
  }

  //circle
  public SArea(Point point, int radius, String text) {
    this.shape = CIRCLE;
    this.point = point;
    this.radius = radius;
    this.text = text;
  }

  //circle
  public SArea(Point point, int radius, String text, SLink link) {
    this.shape = CIRCLE;
    this.point = point;
    this.radius = radius;
    this.text = text;
    this.link = link;
  }

  //polygon
  public SArea(Polygon polygon, String text) {
    this.shape = POLYGON;
    this.polygon = polygon;
    this.text = text;
  }

  //polygon
  public SArea(Polygon polygon, String text, SLink link) {
    this.shape = POLYGON;
    this.polygon = polygon;
    this.text = text;
    this.link = link;
  }

  public String getShape() {
    return shape;
  }

  public String getText() {
    return text;
  }

  public SArea setText(String t) {
    text = t;
    return this;
  }

  public SLink getLink() {
    return link;
  }

  public SArea setLink(SLink link) {
    this.link = link;
    return this;
  }

  public Rectangle getRectangle() {
    return rectangle;
  }

  /**
   * Unlike the other setters, this one returns void, so it can't be chained.
   */
  public void setRectangle(Rectangle r) {
    rectangle = r;
  }

  public Point getPoint() {
    return point;
  }

  public SArea setPoint(Point p) {
    point = p;
    return this;
  }

  public int getRadius() {
    return radius;
  }

  public SArea setRadius(int r) {
    radius = r;
    return this;
  }

  public Polygon getPolygon() {
    return polygon;
  }

  public SArea setPolygon(Polygon p) {
    polygon = p;
    return this;
  }
}
