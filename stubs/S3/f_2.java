// Stands in for FirebaseInstallationsApi under its R8 name, as Firebase Performance's module holds
// it (the code only passes it on).
package S3;

public interface f_2 {
}
