/*
 * Removes objects from an S3 bucket, either the keys passed in or, when none are passed, every key
 * found under the order-number prefix. Each call builds its own client from the default credential
 * chain and the fixed region, and reads the bucket name and prefix from system properties. Listing
 * pages are gathered into one key list before a single multi-object delete is sent. AWS service
 * and client errors are printed and swallowed, so the caller returns normally.
 */
package br.com.norlavik.mainApps;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.ArrayList;

public class CancelaObjS3 {

    private final String clientRegion;

    public CancelaObjS3() {
        clientRegion = "sa-east-1";
    }

    /**
     * A non-null empty list skips the delete request entirely.
     */
    public void limpaServidor(ArrayList<DeleteObjectsRequest.KeyVersion> keys) throws Exception {
        try {

            AmazonS3 s3Client = AmazonS3ClientBuilder.standard()
                    .withCredentials(new DefaultAWSCredentialsProviderChain())
                    .withRegion(clientRegion)
                    .build();

            String bucketName = System.getProperty("bucketName");
            String osfull = System.getProperty("_numero_os");

            // Without an explicit list, every object under the order prefix is removed
            if (keys == null) {

                keys = new ArrayList();

                // Matching is by plain string prefix, so the order number is compared against the
                // start of each key.
                ListObjectsV2Request req = new ListObjectsV2Request().withBucketName(bucketName).withMaxKeys(3000).withPrefix(osfull);
                ListObjectsV2Result result;

                do {
                    result = s3Client.listObjectsV2(req);

                    for (S3ObjectSummary objectSummary : result.getObjectSummaries()) {
                        keys.add(new DeleteObjectsRequest.KeyVersion(objectSummary.getKey()));
                    }
                    // Feeding the token back makes the next call return the following page, and
                    // the loop stops on the first result that is not truncated.
                    String token = result.getNextContinuationToken();
                    req.setContinuationToken(token);
                } while (result.isTruncated());
            }

            if (!keys.isEmpty()) {

                // With quiet mode off the response names each deleted key, and getDeletedObjects
                // counts those names.
                DeleteObjectsRequest multiObjectDeleteRequest = new DeleteObjectsRequest(bucketName)
                        .withKeys(keys)
                        .withQuiet(false);

                DeleteObjectsResult delObjRes = s3Client.deleteObjects(multiObjectDeleteRequest);
                int successfulDeletes = delObjRes.getDeletedObjects().size();
            }
        } catch (AmazonServiceException e) {
            System.out.println("79 " + e);
        } catch (SdkClientException e) {
            System.out.println("83 " + e);
        }

    }

}
