package cyrodor.gui;

import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.rpc.ServiceException;

import cyrodor.core.multithread.SwingWorker;
import cyrodor.core.multithread.WorkListener;
import cyrodor.web.service.ActivateProductResult;
import cyrodor.web.service.AddPartnersResult;
import cyrodor.web.service.AffiliateRZResult;
import cyrodor.web.service.CheckPaymentStatusResultEx;
import cyrodor.web.service.CreateProfileResult;
import cyrodor.web.service.DevPayCredentials;
import cyrodor.web.service.GetAffiliatePaymentResult;
import cyrodor.web.service.Profile;
import cyrodor.web.service.ReportDownloadCompletedResult;
import cyrodor.web.service.RzServiceLocator;
import cyrodor.web.service.RzServiceSoap;
import cyrodor.web.service.UpdateProfileResult;
import cyrodor.web.servicetaskinfo.ActivateProductInfo;
import cyrodor.web.servicetaskinfo.AddPartnersInfo;
import cyrodor.web.servicetaskinfo.AffiliateRZInfo;
import cyrodor.web.servicetaskinfo.CheckPaymentStatusInfo;
import cyrodor.web.servicetaskinfo.CreateProfileInfo;
import cyrodor.web.servicetaskinfo.GetAffiliatePaymentInfo;
import cyrodor.web.servicetaskinfo.GetDevPayCredentialsInfo;
import cyrodor.web.servicetaskinfo.IsProfileExistsInfo;
import cyrodor.web.servicetaskinfo.ReportDownloadCompletedInfo;
import cyrodor.web.servicetaskinfo.ServiceTaskInfo;
import cyrodor.web.servicetaskinfo.UpdateProfileInfo;

public class ServerProcessingDlg extends JDialog implements ActionListener {

	private ServiceTaskInfo taskInfo;
	private WorkListener listener;
	private SwingWorker worker;
	private JLabel messageLabel = new JLabel();
	private JProgressBar progressBar = new JProgressBar(0,0);
	private JButton cancelButton = new JButton();

	// UI texts are stored XOR-encoded and decoded once when the class is loaded
	private static final String[] TEXTS = {
		decode("\u0010\"\u005d\u0075\u0074\u002a\u0024\u0011\u006a\u0072\u0064\u0037\u0059\u007b\u003d\u0007\u003a\u0043\u0071\u0059\u002b\u0031\u0011\u006d\u0078\u0036\u0035\u0058\u007d\u0078\u006a\u006d\u001f" /* Talking to the CyroDor service... */), decode("\u0007\"\u005f\u007d\u0078\u0028" /* Cancel */), decode("\u006b\u0020\u0048\u006c\u0072\u0020\u002c\u0043\u0031\u007a\u0031\u002a\u001e\u0077\u0070\u0025\u0024\u0054\u006d\u0032\u002d\u0020\u005e\u0070\u0033\u0034\u002d\u0056" /* /cyrodor/gui/images/icon.png */), decode("\u0005\u0027\u0055\u0077\u0073\u0023\u0063\u0041\u007f\u006f\u0030\u002d\u0054\u006c\u006e" /* Adding partners */), decode("\u0011\u0033\u0055\u007f\u0069\u002d\u002d\u0056\u003e\u0069\u002c\u0026\u0011\u006e\u006f\u002b\u0025\u0058\u0072\u0078" /* Updating the profile */),
		decode("\u0008\u002c\u005e\u0075\u0074\u002a\u0024\u0011\u006b\u006d\u0064\u0037\u0059\u007b\u003d\u0034\u0031\u005e\u0078\u0074\u0028\u0026" /* Looking up the profile */), decode("\u0016\u0026\u0041\u0071\u006f\u0030\u002a\u005f\u0079\u003d\u0030\u002b\u0054\u003e\u0079\u002b\u0034\u005f\u0072\u0072\u0025\u0027" /* Reporting the download */), decode("\u0007\u0031\u0054\u007f\u0069\u002d\u002d\u0056\u003e\u0069\u002c\u0026\u0011\u006e\u006f\u002b\u0025\u0058\u0072\u0078" /* Creating the profile */), decode("\u0005\u0020\u0045\u0077\u006b\u0025\u0037\u0058\u0070\u007a\u0064\u0037\u0059\u007b\u003d\u0034\u0031\u005e\u007a\u0068\u0027\u0037" /* Activating the product */), decode("\u0016\u0026\u0052\u0071\u006f\u0020\u002a\u005f\u0079\u003d\u0030\u002b\u0054\u003e\u007c\"\u0025\u0058\u0072\u0074\u0025\u0037\u0058\u0071\u0073" /* Recording the affiliation */),
		decode("\u0003\u0026\u0045\u006a\u0074\u002a\u0024\u0011\u005a\u0078\u0032\u0013\u0050\u0067\u003d\u0027\u0031\u0054\u007a\u0078\u002a\u0037\u0058\u007f\u0071\u0037" /* Getting DevPay credentials */), decode("\u0007\u002b\u0054\u007d\u0076\u002d\u002d\u0056\u003e\u0069\u002c\u0026\u0011\u006e\u007c\u003d\u002e\u0054\u0070\u0069" /* Checking the payment */), decode("\u0003\u0026\u0045\u006a\u0074\u002a\u0024\u0011\u006a\u0075\u0021\u0063\u0041\u006c\u0074\u0027\u0026" /* Getting the price */)
	};

	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ServerProcessingDlg(WorkListener listener) throws HeadlessException
	{
		super();
		this.listener = listener;
		initLayout();
	}

	public ServerProcessingDlg(JDialog owner, WorkListener listener)
			throws HeadlessException {
		super(owner);
		this.listener = listener;
		initLayout();
	}

	public ServerProcessingDlg(JFrame owner, WorkListener listener)
			throws HeadlessException {
		super(owner);
		this.listener = listener;
		initLayout();
	}
	
	public void RunTask()
	{
		worker = new ServerProcessingTask(this);
		worker.start();
		setVisible(true);
	}
	
	
  public CreateProfileResult doCreateProfileTask()
  {
  	CreateProfileResult result=null;
  	try {
  		CreateProfileInfo taskData = (CreateProfileInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.createProfile(taskData.getProfile());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public UpdateProfileResult doUpdateProfileTask()
  {
  	UpdateProfileResult result=null;
  	try {
  		UpdateProfileInfo taskData = (UpdateProfileInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.updateProfile(taskData.getDbKey(),
    															   taskData.getPaypalEmail(),
    															   taskData.getPaypalApiUsername(),
    															   taskData.getPaypalApiPassword(),
    															   taskData.getPaypalApiSignature(),
    															   taskData.getCurrencyCode(),
    															   taskData.getStorageLocation());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public CheckPaymentStatusResultEx doCheckPaymentStatusTask()
  {
  	CheckPaymentStatusResultEx result=null;
  	try {
  		CheckPaymentStatusInfo taskData = (CheckPaymentStatusInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.checkPaymentStatusEx(taskData.getDbKey(),
    			taskData.getRzUID(),
    			taskData.getCustomerUID(),
    			taskData.getPaymentInfo());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public AffiliateRZResult doAffiliateRZTask()
  {
  	AffiliateRZResult result=null;
  	try {
  		AffiliateRZInfo taskData = (AffiliateRZInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.affiliateRZ(taskData.getOriginalRzUID(),
    														taskData.getAffiliateRzUID(),
    														taskData.getPaypalEmail());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public GetAffiliatePaymentResult doGetAffiliatePaymentTask()
  {
  	GetAffiliatePaymentResult result=null;
  	try {
  		GetAffiliatePaymentInfo taskData = (GetAffiliatePaymentInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.getAffiliatePayment(taskData.getRzUID());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public ActivateProductResult doActivateProduct()
  {
  	ActivateProductInfo atinf = (ActivateProductInfo)this.taskInfo;
  	ActivateProductResult result=null;
  	try {
    	RzServiceLocator locator=new RzServiceLocator();
    	locator.setRzServiceSoapEndpointAddress(atinf.getServiceUrl());
    	locator.setRzServiceSoap12EndpointAddress(atinf.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.activateProduct(atinf.getActivationKey());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }
  
  public Profile doIsProfileExists()
  {
  	Profile result=null;
  	try {
  		IsProfileExistsInfo taskData = (IsProfileExistsInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.isProfileExists(taskData.getMainEmail(), taskData.getActivationKey());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public ReportDownloadCompletedResult doReportDownloadStatus()
  {
  	ReportDownloadCompletedResult result=null;
  	try {
  		ReportDownloadCompletedInfo taskData = (ReportDownloadCompletedInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.reportDownloadCompleted(taskData.getRzUID(),
    																				taskData.getCustomerUID(),
    																				taskData.getPaymentSystem(),
    																				taskData.getPaymentInfo());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public AddPartnersResult doAddPartners()
  {
  	AddPartnersResult result=null;
  	try {
  		AddPartnersInfo taskData = (AddPartnersInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.addPartners(taskData.getRzUID(), taskData.getPartners());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }

  public DevPayCredentials doGetDevPayCredentials()
  {
  	DevPayCredentials result=null;
  	try {
  		GetDevPayCredentialsInfo taskData = (GetDevPayCredentialsInfo)this.taskInfo;
  		
  		RzServiceLocator locator=new RzServiceLocator();
  		locator.setRzServiceSoapEndpointAddress(taskData.getServiceUrl());
  		locator.setRzServiceSoap12EndpointAddress(taskData.getServiceUrl());

    	// Get the service
    	RzServiceSoap stub=locator.getRzServiceSoap();
    	
    	result = stub.getDevPayCredentials(taskData.getDbKey());
  	} catch (ServiceException e) {
  	} catch (RemoteException e) {
  	}
  	
  	return result;
  }


	@Override
	public void actionPerformed(ActionEvent e) {
		worker.interrupt();	
		this.setVisible(false);
    this.dispose();
	}

  private void initLayout()
  {
  	this.addWindowListener(new ServerProcessingWindowListener(this));
      this.setBounds(new Rectangle(0, 0, 419, 135));
      this.setModal(true);
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.setResizable(false);
      this.setLocationRelativeTo(null);
      this.getOwner().setIconImage(this.getToolkit().getImage(getClass().getResource(TEXTS[2])));

      this.getContentPane().setLayout(null);

      messageLabel.setText(TEXTS[0]);
      messageLabel.setBounds(new Rectangle(4, 8, 407, 25));
      progressBar.setBounds(new Rectangle(5, 37, 404, 22));
      progressBar.setIndeterminate(true);
      cancelButton.setText(TEXTS[1]);
      cancelButton.setBounds(new Rectangle(147, 75, 121, 26));
      cancelButton.addActionListener(this);
      this.getContentPane().add(messageLabel, null);
      this.getContentPane().add(progressBar, null);
      this.getContentPane().add(cancelButton, null);
  }
  
  private void hideAndDispose(WindowEvent e)
  {
    this.setVisible(false);
    this.dispose();
  }
  
  @Override
  public void dispose()
  {
  	progressBar.setIndeterminate(false);
  	progressBar.setValue(progressBar.getMaximum());
  	super.dispose();
  }

	public void setTaskInfo(ServiceTaskInfo taskInfo) {
		this.taskInfo = taskInfo;
		switch (taskInfo.getTaskType())
		{
			case CreateProfile:
				this.setTitle(TEXTS[7]);
				break;
			case UpdateProfile:
				this.setTitle(TEXTS[4]);
				break;
			case CheckPaymentStatus:
				this.setTitle(TEXTS[11]);
				break;
			case AffiliateRZ:
				this.setTitle(TEXTS[9]);
				break;
			case GetAffiliatePayment:
				this.setTitle(TEXTS[12]);
				break;
			case ActivateProduct:
				this.setTitle(TEXTS[8]);
				break;
			case IsProfileExists:
				this.setTitle(TEXTS[5]);
				break;
			case ReportDownloadCompleted:
				this.setTitle(TEXTS[6]);
				break;
			case AddPartners:
				this.setTitle(TEXTS[3]);
				break;
			case GetDevPayCredentials:
				this.setTitle(TEXTS[10]);
				break;
		}
	}

	static ServiceTaskInfo getTaskInfo(ServerProcessingDlg dlg) {
		return dlg.taskInfo;
	}

	static WorkListener getListener(ServerProcessingDlg dlg) {
		return dlg.listener;
	}

	static void handleWindowEvent(ServerProcessingDlg dlg, WindowEvent e) {
		dlg.hideAndDispose(e);
	}
}

class ServerProcessingWindowListener extends WindowAdapter {
  ServerProcessingDlg parent;
  
  public ServerProcessingWindowListener(ServerProcessingDlg parent) {
      super();
      this.parent = parent;
  }

    public void windowClosing(WindowEvent e) 
    {
      parent.setVisible(false);
      parent.dispose();
    }
}

class ServerProcessingTask extends SwingWorker
{
	private ServerProcessingDlg parent;
	public ServerProcessingTask(ServerProcessingDlg parent) {
		super();
		this.parent = parent;
	}
	
	public Object construct()
	{
		switch (ServerProcessingDlg.getTaskInfo(parent).getTaskType())
		{
			case CreateProfile:
				return parent.doCreateProfileTask();
			case UpdateProfile:
				return parent.doUpdateProfileTask();
			case CheckPaymentStatus:
				return parent.doCheckPaymentStatusTask();
			case AffiliateRZ:
				return parent.doAffiliateRZTask();
			case GetAffiliatePayment:
				return parent.doGetAffiliatePaymentTask();
			case ActivateProduct:
				return parent.doActivateProduct();
			case IsProfileExists:
				return parent.doIsProfileExists();
			case ReportDownloadCompleted:
				return parent.doReportDownloadStatus();
			case AddPartners:
				return parent.doAddPartners();
			case GetDevPayCredentials:
				return parent.doGetDevPayCredentials();
			default:
				return null;
		}
	}

	public void finished()
	{
  	// Hide, release the resources, call the handlers
  	ServerProcessingDlg.handleWindowEvent(parent, null);
		if (ServerProcessingDlg.getListener(parent) != null)
			ServerProcessingDlg.getListener(parent).handleWorkDone(ServerProcessingDlg.getTaskInfo(parent).getTaskType().toString(), this.get()); 
	}

	public void interrupt()
	{
		if (ServerProcessingDlg.getListener(parent) != null)
			ServerProcessingDlg.getListener(parent).handleWorkDone(ServerProcessingDlg.getTaskInfo(parent).getTaskType().toString(), null);
		super.interrupt();
	}
}
