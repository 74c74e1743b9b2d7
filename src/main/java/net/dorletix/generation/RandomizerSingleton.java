/*
 * Shares one Random, seeded from the clock when the class loads, among all callers of get.
 */
package net.dorletix.generation;

import java.util.Random;

/**
 *  Classe a usage unique
 */
public class RandomizerSingleton
{
  static private Random s_random = new Random(System.currentTimeMillis());

  static public Random get()
  { return s_random;
  }
}
