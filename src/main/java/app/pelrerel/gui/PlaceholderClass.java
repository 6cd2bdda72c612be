/*
 * Declares an empty package-private class with no members.
 */
package app.pelrerel.gui;

final class PlaceholderClass
{
}
