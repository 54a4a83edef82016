/*
 * Checks that limpaServidor deletes every object under one OS number's key prefix and leaves other
 * objects alone. The OS reaches limpaServidor only through the _numero_os property, and S3Standin
 * must run first so that the client and bucketName exist.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.amazonaws.services.s3.AmazonS3;
import org.junit.jupiter.api.Test;

class CancelaObjS3Test {

    @Test
    void limpaServidorApagaSoOsObjetosDaOs() throws Exception {
        S3Standin.start();
        AmazonS3 s3 = S3Standin.cliente();
        String bucket = System.getProperty("bucketName");
        s3.putObject(bucket, "700123/700123.txt", "p-praia.jpg = ;1;10.2x15.2");
        s3.putObject(bucket, "700123/p-praia.jpg", "foto");
        s3.putObject(bucket, "800001/800001.txt", "outra OS");
        System.setProperty("_numero_os", "700123");

        new CancelaObjS3().limpaServidor(null);

        assertEquals(0, s3.listObjectsV2(bucket, "700123").getKeyCount());
        assertTrue(s3.doesObjectExist(bucket, "800001/800001.txt"));
    }
}
