// Stand-in for Material Components' RoundedCornerTreatment (renamed by the shrinker): marks a rounded corner.
package app.outline;

public class ClipShape {
}
