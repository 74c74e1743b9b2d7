package net.dorletix.generation;

/**
 * Cette classe est une classe qui enum les attributs de
 * placement du noeud.
 */
public class Rectangle
{
  int x = 0;
  int y = 0;

  int height = 0;
  int width = 0;

  /**
   * Height comes before width in the argument order.
   */
  public Rectangle(int p_x, int p_y, int p_height, int p_width)
  { x = p_x; y = p_y; height = p_height; width = p_width;
  }
}
