package com.pb.spectrum.ie.components.nlp.analysis.engine.manager;

import com.pb.spectrum.ie.components.nlp.common.resource.ProcessingResource;
import com.pb.spectrum.ie.training.model.TrainingOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.IOUtils;

/**
 * Engine Utility to create resources from the specified Processing Resource XML
 *
 * <br> Method 1 : Create Processing Resource configurations.
 * <br> Method 2: Get Models directory
 * <br> Method 3: Marshall Training Configuration
 * <br> Method 4: Unmarshall Training Configuration
 */
public class EngineUtil {

	/**
	 * Method for creating Processing Resource configurations.
	 * @param filePath
	 * @return ProcessingResource Object for Resource XML file
	 * @throws JAXBException Unable to create Processing resource from Specified XML resource
	 */
	public static ProcessingResource createProcessingResource(String filePath)
			throws JAXBException{

		// filePath is relative to the context class loader's classpath root and has no leading
		// slash. The stream is null when no such resource exists.
		InputStream stream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(filePath);
		JAXBContext context = JAXBContext.newInstance(ProcessingResource.class);
		Unmarshaller unMarshaller = context.createUnmarshaller();
		return (ProcessingResource) unMarshaller.unmarshal(stream);
	}
	


	public static File getModelDir(String dirName)throws IOException {
		String tempDirPath = System.getProperty("java.io.tmpdir");
		// Fallback when the temp directory property is unset or empty. A working directory of
		// C:\app\bin gives C:/app/modules/iem/data/ as the parent.
		if(tempDirPath == null || tempDirPath.length() == 0) {
			String parentDir =
					new File("").getAbsoluteFile().getParentFile().getAbsolutePath().replace("\\", "/");
			tempDirPath = parentDir+"/modules/iem/data/";	
		}
		File modelDir = new File(tempDirPath, dirName);
		// mkdir creates only the last level and its result is ignored. An existing directory is
		// returned as is.
		modelDir.mkdir();
		return modelDir;
	}
	
	public static String marshallTrainingOptions(
			TrainingOptions trainingOptions)
			throws JAXBException {
		JAXBContext context = JAXBContext
				.newInstance(TrainingOptions.class);
		Marshaller marshaller = context.createMarshaller();
		StringWriter stringWriter = new StringWriter();
		// JAXB writes unformatted XML by default.
		marshaller.marshal(trainingOptions, stringWriter);
		String trainingOptionsStr = stringWriter.toString();
		return trainingOptionsStr;
	}

	public static TrainingOptions unMarshalTrainingOptions(
			String options) throws JAXBException , IOException{
		JAXBContext context = JAXBContext
				.newInstance(TrainingOptions.class);
		Unmarshaller unMarshaller = context.createUnmarshaller();
        // The string is read back as UTF-8 bytes.
        InputStream in = IOUtils.toInputStream(options,"UTF-8");
		// Parse without DTDs or external entities
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		TrainingOptions trainingOptions;
		try {
			XMLStreamReader reader = inputFactory.createXMLStreamReader(in);
			trainingOptions = (TrainingOptions)unMarshaller.unmarshal(reader);
		} catch (XMLStreamException e) {
			// Wrapping stream errors keeps JAXBException the only parse failure callers see.
			throw new JAXBException(e);
		}
		return trainingOptions;
	}
}
